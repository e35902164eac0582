// Stand-in for the host's BasicAccessException: only the members this module calls.
package com.onwbp.base.schema.path;

import com.onwbp.base.schema.instance.SpecificAccess;

public class BasicAccessException extends RuntimeException
{
	private BasicAccessException(String message)
	{
		super(message);
	}

	public static BasicAccessException propertyNotDefined(AspectKey aspectKey, SpecificAccess specificAccess)
	{
		return new BasicAccessException("property not defined: " + aspectKey);
	}

	public static BasicAccessException propertyNotWritable(AspectKey aspectKey, SpecificAccess specificAccess)
	{
		return new BasicAccessException("property not writable: " + aspectKey);
	}
}
