// Stand-in for WDK's WrapperRuntimeException: a checked error rethrown unchecked.
package com.documentum.web.common;

public class WrapperRuntimeException extends RuntimeException
{
	public WrapperRuntimeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
