/*
 * Unchecked exception that carries another RuntimeException in its public field.
 */
package com.ellaria.framework.net;

public class NetworkRequest$NEED_RETRY extends RuntimeException
{
	public RuntimeException exception;

	private static final long	serialVersionUID	= 5973922910740853219L;
}
