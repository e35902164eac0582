// Stand-in for the host's AjaxResponseDocumentBuilder: only the members this module calls.
package com.onwbp.core.ui.component.ajax;

public class AjaxResponseDocumentBuilder
{
}
