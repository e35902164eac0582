// Stand-in for the host's UsdDataModelService: only the members this module calls.
package com.valbenia.ui.service.definition.dataModel;

public interface UsdDataModelService extends com.valbenia.ui.service.definition.dataModel.UsdDataModelServiceXML
{
}
