// Stand-in for the host's SchemaTypeName: only the members this module calls.
package com.valbenia.schema;

public class SchemaTypeName
{
	public static final SchemaTypeName XS_STRING = new SchemaTypeName();

	public static final SchemaTypeName XS_BOOLEAN = new SchemaTypeName();

	public static final SchemaTypeName OSD_TEXT = new SchemaTypeName();

	public static final SchemaTypeName OSD_RESOURCE = new SchemaTypeName();

	public static final SchemaTypeName OSD_PASSWORD = new SchemaTypeName();

	public static final SchemaTypeName XS_DECIMAL = new SchemaTypeName();

	public static final SchemaTypeName XS_INTEGER = new SchemaTypeName();

	public static final SchemaTypeName XS_DATETIME = new SchemaTypeName();
	public String getNameWithoutPrefix()
	{
		return null;
	}

	public static final SchemaTypeName XS_INT = new SchemaTypeName();

	public static final SchemaTypeName XS_DATE = new SchemaTypeName();

	public static final SchemaTypeName XS_TIME = new SchemaTypeName();

	public static final SchemaTypeName OSD_EMAIL = new SchemaTypeName();

	public static final SchemaTypeName OSD_UDA = new SchemaTypeName();

	public static final SchemaTypeName OSD_UDA_CATALOG = new SchemaTypeName();

	public static final SchemaTypeName OSD_LOCALE = new SchemaTypeName();

	public static final SchemaTypeName OSD_STRING_HTML = new SchemaTypeName();

	public static final SchemaTypeName XS_ANY_URI = new SchemaTypeName();

	public static final SchemaTypeName XS_NAME = new SchemaTypeName();

	public static final SchemaTypeName OSD_COLOR = new SchemaTypeName();

	public static final SchemaTypeName OSD_DATASPACE_KEY = new SchemaTypeName();

	public static final SchemaTypeName OSD_DATASET_NAME = new SchemaTypeName();
}
