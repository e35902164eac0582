// Stand-in for the host's ValidationSpec: only the members this module calls.
package com.valbenia.service;

public class ValidationSpec
{
	public static class RefreshPolicy
	{
	}
}
