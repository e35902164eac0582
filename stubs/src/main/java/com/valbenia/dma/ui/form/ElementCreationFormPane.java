// Stand-in for the host's ElementCreationFormPane: only the members this module calls.
package com.valbenia.dma.ui.form;

public class ElementCreationFormPane
{
}
