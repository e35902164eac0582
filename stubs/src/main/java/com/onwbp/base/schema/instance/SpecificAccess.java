// Stand-in for the host's SpecificAccess: only the members this module calls.
package com.onwbp.base.schema.instance;

import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;

public interface SpecificAccess
{
	default Object metaGet(AspectKey aspectKey) throws BasicAccessException
	{
		return null;
	}

	default void metaSet(AspectKey aspectKey, Object object) throws BasicAccessException
	{
	}
}
