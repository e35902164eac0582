// Stand-in for the host's DataModelElementType: only the members this module calls.
package com.valbenia.dma.ui.form;

public class DataModelElementType
{
}
