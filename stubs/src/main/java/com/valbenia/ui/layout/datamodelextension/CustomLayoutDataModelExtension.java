// Stand-in for the host's CustomLayoutDataModelExtension: only the members this module calls.
package com.valbenia.ui.layout.datamodelextension;

public class CustomLayoutDataModelExtension
{
}
