package com.bradetro.baselib.audio;

/**
 * Quarter-wave cosine transform of n points, in place and not scaled: ft (cosqf) gives the
 * coefficients of the odd-wave-number cosine series, bt (cosqb) goes back; bt(ft(x)) is 4n times x.
 * The sums are computed directly; wavetable holds the cosines cos(j * pi / (2n)) they use.
 */
public class RealDoubleFFT_Even_Odd {
    protected final int ndim;
    protected final double[] wavetable;

    public RealDoubleFFT_Even_Odd(int n) {
        ndim = n;
        wavetable = new double[4 * n];
        for (int j = 0; j < 4 * n; j++) {
            wavetable[j] = Math.cos(j * Math.PI / (2 * n));
        }
    }

    public void ft(double[] x) {
        cosqf(ndim, x, wavetable);
    }

    public void bt(double[] x) {
        cosqb(ndim, x, wavetable);
    }

    /** x[i] = x[0] + 2 * sum over k >= 1 of x[k] * cos((2i + 1) * k * pi / (2n)). */
    public void cosqf(int n, double[] x, double[] wsave) {
        double[] out = new double[n];
        for (int i = 0; i < n; i++) {
            out[i] = x[0];
            for (int k = 1; k < n; k++) {
                out[i] += 2 * x[k] * wsave[(2 * i + 1) * k % (4 * n)];
            }
        }
        System.arraycopy(out, 0, x, 0, n);
    }

    /** x[i] = 4 * sum over k of x[k] * cos((2k + 1) * i * pi / (2n)). */
    public void cosqb(int n, double[] x, double[] wsave) {
        double[] out = new double[n];
        for (int i = 0; i < n; i++) {
            for (int k = 0; k < n; k++) {
                out[i] += 4 * x[k] * wsave[(2 * k + 1) * i % (4 * n)];
            }
        }
        System.arraycopy(out, 0, x, 0, n);
    }
}
