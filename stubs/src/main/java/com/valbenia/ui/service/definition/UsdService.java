// Stand-in for the host's UsdService: only the members this module calls.
package com.valbenia.ui.service.definition;

public interface UsdService extends com.valbenia.ui.service.definition.UsdServiceAPI, com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService, com.valbenia.ui.service.definition.builtin.UslAccessData, com.valbenia.ui.service.definition.builtin.UslCreate, com.valbenia.ui.service.definition.builtin.UslDuplicate, com.valbenia.ui.service.definition.dataModel.UsdDataModelService, com.valbenia.ui.service.definition.module.UsdModuleService
{
}
