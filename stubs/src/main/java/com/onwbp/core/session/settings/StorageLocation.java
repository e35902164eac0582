// Stand-in for the host's StorageLocation: only the members this module calls.
package com.onwbp.core.session.settings;

public class StorageLocation
{

	public static final StorageLocation FORM = new StorageLocation();
}
