// Stand-in for the host's ServiceContextHelper: only the members this module calls.
package com.valbenia.service;

public class ServiceContextHelper
{

	public static final String ATTRIBUTE_KEY = null;
}
