// Stand-in for the host's UsdDataModelServiceXML: only the members this module calls.
package com.valbenia.ui.service.definition.dataModel;

public interface UsdDataModelServiceXML
{
}
