// Stand-in for the host's UIFormNodeBridge: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormNodeBridge
{
	public static com.valbenia.ui.form.UIFormNode.DisplayMode parse(com.onwbp.base.schema.view.NodeDisplayMode aNodeDisplayMode)
	{
		return null;
	}
}
