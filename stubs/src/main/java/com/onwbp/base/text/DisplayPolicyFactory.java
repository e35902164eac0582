// Stand-in for the host's DisplayPolicyFactory: only the members this module calls.
package com.onwbp.base.text;

import java.util.Locale;
import com.valbenia.service.Session;

public class DisplayPolicyFactory
{
	public static DisplayPolicyImpl getPolicyForLocale(Locale locale)
	{
		return null;
	}

	public static DisplayPolicy getPolicyForSession(Session aSessionImpl)
	{
		return null;
	}
}
