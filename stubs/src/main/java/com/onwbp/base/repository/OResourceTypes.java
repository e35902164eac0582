// Stand-in for the host's OResourceTypes: only the members this module calls.
package com.onwbp.base.repository;

public class OResourceTypes
{
	public static final OResourceTypeExternal Html = null;

	public static final OResourceTypeExternal Icon = null;

	public static final OResourceTypeExternal Image = null;

	public static final OResourceTypeExternal JScript = null;

	public static final OResourceTypeExternal StyleSheet = null;

	public static final OResourceType InternalTemplate = null;
}
