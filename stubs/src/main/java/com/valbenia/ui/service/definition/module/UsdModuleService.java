// Stand-in for the host's UsdModuleService: only the members this module calls.
package com.valbenia.ui.service.definition.module;

public interface UsdModuleService extends com.valbenia.ui.service.definition.UsdService
{
}
