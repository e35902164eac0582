// Stand-in for the host's UsdServiceAPI: only the members this module calls.
package com.valbenia.ui.service.definition;

public interface UsdServiceAPI<T> extends com.valbenia.ui.service.definition.UsdService
{
	com.valbenia.userservice.UserService createUserService();

	com.valbenia.ui.selection.EntitySelectionType getServiceSelectionType();
}
