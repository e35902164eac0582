// Stand-in for the host's ServiceKey: only the members this module calls.
package com.valbenia.service;

public class ServiceKey
{
	public static final ServiceKey INHERIT = null;

	public static final ServiceKey OVERWRITE = null;

	public static final ServiceKey VALIDATION = null;

	public static final ServiceKey CREATE = null;

	public static final ServiceKey DUPLICATE = null;

	public static final ServiceKey MASSDELETE = null;

	public static final ServiceKey ASSOCIATION_DETACH = null;

	public static final ServiceKey ASSOCIATION_ATTACH = null;

	public static final ServiceKey MASS_UPDATE = null;

	public static final ServiceKey ASSOCIATION_MOVE = null;

	public boolean isBuiltInService()
	{
		return false;
	}

	public static final ServiceKey WORKFLOW = null;

	public static final ServiceKey DEFAULT_SERVICE = null;

	public static final ServiceKey SELECT_DATASPACE = null;

	public boolean isIdentifierInDataModel()
	{
		return false;
	}

	public static final ServiceKey COMPARE = null;

	public static final ServiceKey MERGE = null;

	public static final ServiceKey VIEW_HISTORY = null;

	public static final ServiceKey HIERARCHY_EDIT_LINK_RECORD = null;

	public static final ServiceKey EXPORT_TO_CSV = null;

	public static final ServiceKey EXPORT_TO_XML = null;

	public static final ServiceKey IMPORT_FROM_XML = null;

	public static final ServiceKey IMPORT_FROM_CSV = null;

	public static ServiceKey forName(String aString)
	{
		return null;
	}

	public static final ServiceKey MERGE_VIEW = null;

	public String format()
	{
		return null;
	}

	public static final ServiceKey HIERARCHY_MASS_MOVE = null;

	public static java.lang.Object parse(java.lang.String string)
	{
		return null;
	}

	public com.onwbp.base.repository.ModuleName getModuleName()
	{
		return null;
	}

	public java.lang.String getName()
	{
		return null;
	}

	public static final com.valbenia.service.ServiceKey MY_PROFILE = null;

	public static final com.valbenia.service.ServiceKey OPTIMIZE = null;

	public static final com.valbenia.service.ServiceKey REFRESH_REPLICAS = null;
}
