// Stand-in for the host's ConstraintOnNull: only the members this module calls.
package com.valbenia.schema;

import com.valbenia.instance.ValueContextForValidation;

public interface ConstraintOnNull
{
	void checkNull(ValueContextForValidation valueContextForValidation) throws InvalidSchemaException;
}
