// Stand-in for the host's ConstraintEnumeration: only the members this module calls.
package com.valbenia.schema;

import com.valbenia.instance.ValueContext;
import java.util.List;
import com.valbenia.instance.ValueContextForValidation;
import java.util.Locale;

public interface ConstraintEnumeration<T>
{
	List<T> getValues(ValueContext valueContext) throws InvalidSchemaException;

	void checkOccurrence(T t, ValueContextForValidation valueContextForValidation) throws InvalidSchemaException;

	void setup(ConstraintContext constraintContext);

	String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException;

	String displayOccurrence(T t, ValueContext valueContext, Locale locale) throws InvalidSchemaException;
}
