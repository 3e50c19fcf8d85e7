package com.bradetro.baselib.audio;

/**
 * Forward transform of n real points, in place and not scaled, in the FFTPACK order: the sum
 * first, then the real and imaginary parts of each frequency, and for an even n the real part at
 * n/2 last.
 */
public class RealDoubleFFT {
    private final int n;

    public RealDoubleFFT(int n) {
        this.n = n;
    }

    public void ft(double[] x) {
        double[] out = new double[n];
        for (int k = 0; 2 * k <= n; k++) {
            double re = 0;
            double im = 0;
            for (int j = 0; j < n; j++) {
                double a = 2 * Math.PI * j * k / n;
                re += x[j] * Math.cos(a);
                im -= x[j] * Math.sin(a);
            }
            if (k == 0) {
                out[0] = re;
            } else if (2 * k == n) {
                out[n - 1] = re;
            } else {
                out[2 * k - 1] = re;
                out[2 * k] = im;
            }
        }
        System.arraycopy(out, 0, x, 0, n);
    }
}
