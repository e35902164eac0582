// Stand-in for the host's SpecificAccess: only the members this module calls.
package com.onwbp.base.schema.instance;

import com.onwbp.base.schema.path.AspectKey;

public interface SpecificAccess
{
	Object metaGet(AspectKey aspectKey) throws BasicAccessException;

	void metaSet(AspectKey aspectKey, Object object) throws BasicAccessException;
}
