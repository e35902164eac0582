// Stand-in for the host's DeviceBuiltin: only the members this module calls.
package com.valbenia.device;

public class DeviceBuiltin
{

	public static final com.valbenia.device.DeviceBuiltin DESKTOP = null;

	public Object getId()
	{
		return null;
	}
}
