// Stand-in for the host's UIJspWriter: only the members this module calls.
package com.onwbp.core.ui;

public class UIJspWriter
{

	public UIJspWriter()
	{
	}

	public UIJspWriter(javax.servlet.jsp.JspWriter jspWriter)
	{
	}
}
