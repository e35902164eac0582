// Stand-in for the host's PerspectiveHandler: only the members this module calls.
package com.valbenia.ui.perspective;

public class PerspectiveHandler
{
	public static com.valbenia.ui.perspective.PerspectiveHandler newInstance(com.valbenia.instance.Repository repository, com.onwbp.adaptation.SessionImpl sessionImpl)
	{
		return null;
	}

	public static com.valbenia.ui.perspective.PerspectiveHandler newInstance(com.valbenia.instance.Repository repository, com.valbenia.service.Session session)
	{
		return null;
	}

	public com.valbenia.ui.perspective.Perspective getCurrentPerspective(boolean aBoolean)
	{
		return null;
	}
}
