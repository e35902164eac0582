// Stand-in for the host's ServiceKey: only the members this module calls.
package com.valbenia.service;

public class ServiceKey
{
	public static final ServiceKey INHERIT = ServiceKey.forName("INHERIT");

	public static final ServiceKey OVERWRITE = ServiceKey.forName("OVERWRITE");

	public static final ServiceKey VALIDATION = ServiceKey.forName("VALIDATION");

	public static final ServiceKey CREATE = ServiceKey.forName("CREATE");

	public static final ServiceKey DUPLICATE = ServiceKey.forName("DUPLICATE");

	public static final ServiceKey MASSDELETE = ServiceKey.forName("MASSDELETE");

	public static final ServiceKey ASSOCIATION_DETACH = ServiceKey.forName("ASSOCIATION_DETACH");

	public static final ServiceKey ASSOCIATION_ATTACH = ServiceKey.forName("ASSOCIATION_ATTACH");

	public static final ServiceKey MASS_UPDATE = ServiceKey.forName("MASS_UPDATE");

	public static final ServiceKey ASSOCIATION_MOVE = ServiceKey.forName("ASSOCIATION_MOVE");

	public boolean isBuiltInService()
	{
		return false;
	}

	public static final ServiceKey WORKFLOW = ServiceKey.forName("WORKFLOW");

	public static final ServiceKey DEFAULT_SERVICE = ServiceKey.forName("DEFAULT_SERVICE");

	public static final ServiceKey SELECT_DATASPACE = ServiceKey.forName("SELECT_DATASPACE");

	public boolean isIdentifierInDataModel()
	{
		return false;
	}

	public static final ServiceKey COMPARE = ServiceKey.forName("COMPARE");

	public static final ServiceKey MERGE = ServiceKey.forName("MERGE");

	public static final ServiceKey VIEW_HISTORY = ServiceKey.forName("VIEW_HISTORY");

	public static final ServiceKey HIERARCHY_EDIT_LINK_RECORD = ServiceKey.forName("HIERARCHY_EDIT_LINK_RECORD");

	public static final ServiceKey EXPORT_TO_CSV = ServiceKey.forName("EXPORT_TO_CSV");

	public static final ServiceKey EXPORT_TO_XML = ServiceKey.forName("EXPORT_TO_XML");

	public static final ServiceKey IMPORT_FROM_XML = ServiceKey.forName("IMPORT_FROM_XML");

	public static final ServiceKey IMPORT_FROM_CSV = ServiceKey.forName("IMPORT_FROM_CSV");

	private final String name;

	private ServiceKey(String aName)
	{
		this.name = aName;
	}

	public static ServiceKey forName(String aString)
	{
		return new ServiceKey(aString);
	}

	public static final ServiceKey MERGE_VIEW = ServiceKey.forName("MERGE_VIEW");

	public String format()
	{
		return this.name;
	}

	public static final ServiceKey HIERARCHY_MASS_MOVE = ServiceKey.forName("HIERARCHY_MASS_MOVE");

	public static com.valbenia.service.ServiceKey parse(java.lang.String string)
	{
		return null;
	}

	public String getModuleName()
	{
		return null;
	}

	public java.lang.String getName()
	{
		return this.name;
	}

	public static final com.valbenia.service.ServiceKey MY_PROFILE = ServiceKey.forName("MY_PROFILE");

	public static final com.valbenia.service.ServiceKey OPTIMIZE = ServiceKey.forName("OPTIMIZE");

	public static final com.valbenia.service.ServiceKey REFRESH_REPLICAS = ServiceKey.forName("REFRESH_REPLICAS");

	public static final com.valbenia.service.ServiceKey OPEN_LINK_RECORD = ServiceKey.forName("OPEN_LINK_RECORD");

	@Override
	public boolean equals(Object anObject)
	{
		return anObject instanceof ServiceKey && java.util.Objects.equals(this.name, ((ServiceKey) anObject).name);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hashCode(this.name);
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
