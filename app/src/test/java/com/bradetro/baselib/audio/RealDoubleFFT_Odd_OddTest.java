/*
 * Checks RealDoubleFFT_Odd_Odd at two sizes. For n = 2 the forward result on 1, 2 is 2+√2 and
 * √2−2. For n = 5, a forward then a backward pass returns the input scaled by 20, which is four
 * times n.
 */
package com.bradetro.baselib.audio;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class RealDoubleFFT_Odd_OddTest {
    @Test
    public void quarterWaveSineTransformAndBack() {
        RealDoubleFFT_Odd_Odd two = new RealDoubleFFT_Odd_Odd(2);
        double[] x = {1, 2};
        two.ft(x);
        double r2 = Math.sqrt(2);
        assertArrayEquals(new double[] {2 + r2, r2 - 2}, x, 1e-9);

        RealDoubleFFT_Odd_Odd five = new RealDoubleFFT_Odd_Odd(5);
        double[] y = {3, -1, 4, 1, -5};
        five.ft(y);
        five.bt(y);
        assertArrayEquals(new double[] {60, -20, 80, 20, -100}, y, 1e-9);
    }
}
