// Stand-in for the host's JS: only the members this module calls.
package com.valbenia.ui.javascript;

public class JS
{
	public static class AdvancedSearchActions
	{
		public static class SetValueParams
		{
		}
	}
	public static class AdvancedSearchComponents
	{
	}
	public static class Ebx_ConfirmParam
	{
		public static Ebx_ConfirmParam newInstance()
		{
			return null;
		}

		public Object question(String aString)
		{
			return null;
		}
	}
	public static class FindInHierarchyComponents
	{
	}

	public static final Object EBX_ViewsFavorite = null;

	public static final Object EBX_PpvFavorite = null;
}
