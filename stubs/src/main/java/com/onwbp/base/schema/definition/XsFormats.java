// Stand-in for the host's XsFormats: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.valbenia.schema.SchemaTypeName;
import java.util.Date;

/**
 * Each format and parse method returns null here, and parseString does nothing, whatever the value
 * or type name.
 */
public class XsFormats
{
	public static final XsFormats SINGLETON = new XsFormats();

	public String formatOccurrenceToUnsafeXMLString(Object anObject, SchemaTypeName aSchemaTypeName)
	{
		return null;
	}

	public Object parse(String aString, SchemaTypeName aSchemaTypeName)
	{
		return null;
	}

	public String formatOccurrenceToUnsafeXMLString(Number aNumber, SchemaTypeName aSchemaTypeName)
	{
		return null;
	}

	public String formatOccurrenceToUnsafeXMLString(String aString, SchemaTypeName aSchemaTypeName)
	{
		return null;
	}

	public String formatOccurrenceToUnsafeXMLString(Boolean aBoolean, SchemaTypeName aSchemaTypeName)
	{
		return null;
	}

	public String formatOccurrenceToUnsafeXMLString(Date aDate, SchemaTypeName aSchemaTypeName)
	{
		return null;
	}

	public String formatTime(Date aDate)
	{
		return null;
	}

	public String formatDateTime(Date aDate)
	{
		return null;
	}

	public String formatDate(Date aDate)
	{
		return null;
	}

	public void parseString(String string, Type type)
	{
	}

	public String formatOccurrenceToValidXMLString(Object object, Type type)
	{
		return null;
	}
}
