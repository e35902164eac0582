// Stand-in for the host's AbstractRecordFormHolder: only the members this module calls.
package com.onwbp.adaptation;

public class AbstractRecordFormHolder<T>
{
	public com.valbenia.ui.form.UIForm getUIFormOrNull()
	{
		return null;
	}

	public Object getUserServiceFactory()
	{
		return null;
	}
}
