/*
 * Unchecked exception holding an old and a new URL in public fields.
 */
package com.ellaria.framework.net;

public class NetworkRequest$NEED_REDIRECT extends RuntimeException
{
	public String oldUrl;
	public String newUrl;

	private static final long	serialVersionUID	= -7313278987474923642L;
}
