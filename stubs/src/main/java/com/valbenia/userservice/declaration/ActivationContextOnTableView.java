// Stand-in for the host's ActivationContextOnTableView: only the members this module calls.
package com.valbenia.userservice.declaration;

import com.valbenia.schema.Path;
import com.valbenia.userservice.permission.ServicePermissionRule;

public class ActivationContextOnTableView
{
	public Object setIgnoreDataspacesDefaultExcludes(boolean bValue)
	{
		return null;
	}

	public void includeAllDatasets()
	{
	}

	public void includeSchemaNodesMatching(Path... aPaths)
	{
	}

	public void setPermissionRule(ServicePermissionRule<? super com.valbenia.ui.selection.TableViewEntitySelection> aServicePermissionRule)
	{
	}

	public Object forbidEmptyRecordSelection()
	{
		return null;
	}

	public Object setDisplayForLocations(com.valbenia.userservice.declaration.ActionDisplaySpec actionDisplaySpec, com.valbenia.ui.toolbar.ToolbarLocation toolbarLocation)
	{
		return null;
	}

	public void includeAllDataspaces(Object aObject)
	{
	}
}
