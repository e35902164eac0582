// Stand-in for the host's PpvPerspective: only the members this module calls.
package com.valbenia.ui.perspective.internal;

import java.util.List;
import com.valbenia.ui.perspective.PerspectiveActionItem;
import com.onwbp.adaptation.SessionImpl;
import com.valbenia.instance.Repository;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.ui.perspective.Perspective;
import com.onwbp.adaptation.CfRepository;
import com.onwbp.base.text.bean.Label;
import java.util.Locale;

public class PpvPerspective extends com.valbenia.ui.perspective.Perspective
{
	public List<PpvActionMenuItem> getAllActionItem()
	{
		return null;
	}

	public PerspectiveActionItem getDefaultActionItem()
	{
		return null;
	}

	public PerspectiveActionItem getActionMenuItemByName(String aString)
	{
		return null;
	}

	public static List<PpvPerspective> getInstancesForSession(SessionImpl aSessionImpl, Repository aRepository)
	{
		return null;
	}

	public static Perspective getAdvancedPerspectiveForDisplay(SessionImpl aSessionImpl, Repository aRepository)
	{
		return null;
	}

	public static String getRequestLinkToSelectPerspective(PpvPerspective aPpvPerspective, UIBuilder aUIBuilder)
	{
		return null;
	}

	public static String getRequestLinkToSetFavoritePerspective(PpvPerspective aPpvPerspective, UIBuilder aUIBuilder)
	{
		return null;
	}

	public static String getRequestLinkToUnsetFavoritePerspective(UIBuilder aUIBuilder)
	{
		return null;
	}

	public static PpvPerspective getInstance(String aString, SessionImpl aSessionImpl, Repository aRepository)
	{
		return null;
	}

	public static Perspective getAdvancedPerspectiveForSelection(SessionImpl aSessionImpl, com.valbenia.instance.Repository aCfRepository)
	{
		return null;
	}

	public static Perspective getFirstPerspectiveForSession(SessionImpl aSessionImpl, com.valbenia.instance.Repository aCfRepository)
	{
		return null;
	}

	public Label getLabel(Locale aLocale)
	{
		return null;
	}
	public static String getRequestLinkToSelectPerspectiveAction(String a, String b, com.onwbp.core.ui.UIBuilder c)
	{
		return null;
	}

	public com.valbenia.ui.perspective.PerspectiveItem getMenuItem(int anActionId)
	{
		return null;
	}

	public com.valbenia.ui.perspective.PerspectiveActionItem getActionMenuItem(int anActionId)
	{
		return null;
	}

	public static String getRequestLinkToSelectPerspective(String aString, String aString2, UIBuilder aUIBuilder)
	{
		return null;
	}

	public static java.util.Optional<Object> getFavoritePerspective(com.valbenia.service.UserReference aUserReference, Object aDeviceId, com.valbenia.instance.Repository aRepository)
	{
		return null;
	}

	public static java.util.Optional<Object> getRecommendedPerspective(com.valbenia.service.UserReference aUserReference, Object aDeviceId, com.valbenia.instance.Repository aRepository)
	{
		return null;
	}

	public static PpvPerspective getInstance(String aPerspectiveName, com.onwbp.adaptation.CfRepository aRepository)
	{
		return null;
	}
}
