// Stand-in for the host's AjaxResponseDocumentOption: only the members this module calls.
package com.onwbp.core.ui.component.ajax;

public class AjaxResponseDocumentOption
{
}
