// Stand-in for the host's ServiceKeyBridge: only the members this module calls.
package com.valbenia.service;

public class ServiceKeyBridge
{
	public static final com.valbenia.service.ServiceKey ACCESS_DATA = com.valbenia.service.ServiceKey.forName("ACCESS_DATA");
}
