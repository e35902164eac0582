// Stand-in for the host's ViewsPermissions: only the members this module calls.
package com.valbenia.service.preferences.views;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.AdaptationTable;

public class ViewsPermissions
{
	public static class ViewPermissions
	{
		public boolean isEditionAllowed()
		{
			return false;
		}

		public boolean isDeletionAllowed()
		{
			return false;
		}
	}

	public static ViewsPermissionsForSession forSession(AdaptationTable tblTable, SessionImpl sessionImpl)
	{
		return null;
	}
}
