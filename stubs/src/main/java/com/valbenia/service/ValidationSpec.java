// Stand-in for the host's ValidationSpec: only the members this module calls.
package com.valbenia.service;

public class ValidationSpec
{
	public static class RefreshPolicy
	{
		public static final com.valbenia.service.ValidationSpec.RefreshPolicy UP_TO_DATE = null;

		public static final com.valbenia.service.ValidationSpec.RefreshPolicy AS_IS = null;
	}

	public void setResultLogged(boolean aBoolean)
	{
	}

	public void setRefreshPolicy(ValidationSpec.RefreshPolicy aRefreshPolicy)
	{
	}
}
