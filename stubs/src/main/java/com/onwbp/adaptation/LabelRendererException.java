// Stand-in for the host's LabelRendererException: only the members this module calls.
package com.onwbp.adaptation;

import com.onwbp.base.text.UserMessageRef;

public class LabelRendererException extends RuntimeException
{
	public UserMessageRef getUserMessage()
	{
		return null;
	}
}
