// Stand-in for the host's SchemaTypeName: only the members this module calls.
package com.valbenia.schema;

public class SchemaTypeName
{
	public static final SchemaTypeName XS_STRING = null;

	public static final SchemaTypeName XS_BOOLEAN = null;

	public static final SchemaTypeName OSD_TEXT = null;

	public static final SchemaTypeName OSD_RESOURCE = null;

	public static final SchemaTypeName OSD_PASSWORD = null;

	public static final SchemaTypeName XS_DECIMAL = null;

	public static final SchemaTypeName XS_INTEGER = null;

	public static final SchemaTypeName XS_DATETIME = null;
	public String getNameWithoutPrefix()
	{
		return null;
	}

	public static final SchemaTypeName XS_INT = null;

	public static final SchemaTypeName XS_DATE = null;

	public static final SchemaTypeName XS_TIME = null;

	public static final SchemaTypeName OSD_EMAIL = null;

	public static final SchemaTypeName OSD_UDA = null;

	public static final SchemaTypeName OSD_UDA_CATALOG = null;

	public static final SchemaTypeName OSD_LOCALE = null;

	public static final SchemaTypeName OSD_STRING_HTML = null;

	public static final SchemaTypeName XS_ANY_URI = null;

	public static final SchemaTypeName XS_NAME = null;

	public static final SchemaTypeName OSD_COLOR = null;

	public static final SchemaTypeName OSD_DATASPACE_KEY = null;

	public static final SchemaTypeName OSD_DATASET_NAME = null;
}
