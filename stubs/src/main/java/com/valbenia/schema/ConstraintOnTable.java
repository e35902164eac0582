// Stand-in for the host's ConstraintOnTable: only the members this module calls.
package com.valbenia.schema;

import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.instance.ValueContext;
import java.util.Locale;

public interface ConstraintOnTable
{
	default void setup(ConstraintContextOnTable aContext)
	{
	}

	default void checkTable(ValueContextForValidationOnTable validationContext)
	{
	}

	default String toUserDocumentation(Locale userLocale, ValueContext aContext)
	{
		return null;
	}
}
