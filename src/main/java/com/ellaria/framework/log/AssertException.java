/*
 * Unchecked exception with an optional detail message, so throwing it needs no throws clause.
 */
package com.ellaria.framework.log;

public class AssertException extends RuntimeException
{
	private static final long	serialVersionUID	= 574092667160212418L;

	public AssertException(String detailMessage)
	{
		super(detailMessage);
	}

	public AssertException()
	{
		super();
	}
}
