/*
 * Quarter-wave sine transforms built on the inherited quarter-wave cosine routines. Each direction
 * reverses the array and negates odd-indexed entries around the cosine call, in mirrored order.
 */
package com.bradetro.baselib.audio;

public class RealDoubleFFT_Odd_Odd extends RealDoubleFFT_Even_Odd
{
	public RealDoubleFFT_Odd_Odd(int n)
	{	
		super(n);
	}
	
	@Override
	public void bt(double[] a) { 
		sinqb(ndim, a, wavetable); 
	}

	@Override
	public void ft(double[] a) { 
		sinqf(ndim, a, wavetable); 
	}

	public void sinqb(int n, double[] x, double[] wsave)
	{
		int ns2;

		// A single sample skips cosqb and is scaled by 4, whereas sinqf leaves n==1 unchanged.
		if (n<=1) {
			x[0] *= 4;
			return;
		}

		ns2 = n/2;

		for(int k=1; k<n; k=k+2)
		{
			x[k] = -x[k];
		}

		cosqb(n, x, wsave);

		// Swapping ends up to n/2 reverses in place; for n=5 it swaps 0↔4 and 1↔3, leaving the
		// middle element.
		for(int k=0; k<ns2; k++) {
			double xhold = x[k];
			x[k] = x[n-k-1];
			x[n-k-1] = xhold;
		}

		return;
	}

	public void sinqf(int n, double[] x, double[] wsave)
	{
		int ns2;

		if(n == 1) return;

		ns2 = n/2;

		for(int k=0; k<ns2; k++) {
			double xhold = x[k];
			x[k] = x[n-k-1];
			x[n-k-1] = xhold;
		}

		cosqf(n, x, wsave);

		for(int k=1; k<n; k=k+2) {
			x[k] = -x[k];
		}

		return;
	}
}
