// Stand-in for the host's UserServiceSelection: only the members this module calls.
package com.valbenia.userservice.internal;

public interface UserServiceSelection
{
	com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode getCallMode();

	com.valbenia.schema.Path getSelectedNodePathInAdaptation();

	com.valbenia.ui.service.definition.UsdService getDefinition();
}
