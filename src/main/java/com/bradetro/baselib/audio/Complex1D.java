package com.bradetro.baselib.audio;

/*
   1-dimensional Complex number
*/
public class Complex1D {
    /**
     * Parallel arrays: x[i] and y[i] together form the i-th complex value.
     */
    public double x[];          /* holds real part */
    public double y[];          /*  holds imaginary part */
}
