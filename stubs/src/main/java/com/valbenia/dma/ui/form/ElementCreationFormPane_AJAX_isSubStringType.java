// Stand-in for the host's ElementCreationFormPane_AJAX_isSubStringType: only the members this module calls.
package com.valbenia.dma.ui.form;

public class ElementCreationFormPane_AJAX_isSubStringType extends com.onwbp.core.ui.component.UIHttpResponse
{
}
