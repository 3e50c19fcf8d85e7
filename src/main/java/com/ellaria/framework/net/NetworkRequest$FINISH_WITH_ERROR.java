/*
 * Unchecked exception whose public errNo field carries an integer error number.
 */
package com.ellaria.framework.net;

public class NetworkRequest$FINISH_WITH_ERROR extends RuntimeException
{
	public int errNo;

	private static final long	serialVersionUID	= -4505133311199751302L;
}
