// Stand-in for the host's Connector: only the members this module calls.
package com.onwbp.front;

public class Connector
{

	public static final Connector UI = new Connector();
}
