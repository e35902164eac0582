// Stand-in for the host's CfSlotTimestamps: only the members this module calls.
package com.onwbp.adaptation;

public class CfSlotTimestamps
{
	public long getLastSchemaCompilation()
	{
		return 0;
	}

	public boolean hasSchemaBeenRecompiled(com.onwbp.adaptation.CfSlotTimestamps cfSlotTimestamps)
	{
		return false;
	}

	public boolean hasBeenModified(com.onwbp.adaptation.CfSlotTimestamps cfSlotTimestamps)
	{
		return false;
	}
}
