// Stand-in for the host's DeviceBuiltin: only the members this module calls.
package com.valbenia.device;

public class DeviceBuiltin
{

	public static final DeviceBuiltin DESKTOP = new DeviceBuiltin();

	public Object getId()
	{
		return null;
	}
}
