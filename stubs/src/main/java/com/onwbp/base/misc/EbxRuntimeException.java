// Stand-in for the host's EbxRuntimeException: only the members this module calls.
package com.onwbp.base.misc;

public class EbxRuntimeException extends RuntimeException
{
	public EbxRuntimeException(java.lang.String string)
	{
	}

	public EbxRuntimeException(Throwable cause)
	{
	}
}
