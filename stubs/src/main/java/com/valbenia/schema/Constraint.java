// Stand-in for the host's Constraint: only the members this module calls.
package com.valbenia.schema;

import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.instance.ValueContext;
import java.util.Locale;

public interface Constraint<T>
{
	void checkOccurrence(T t, ValueContextForValidation valueContextForValidation) throws InvalidSchemaException;

	void setup(ConstraintContext constraintContext);

	String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException;
}
