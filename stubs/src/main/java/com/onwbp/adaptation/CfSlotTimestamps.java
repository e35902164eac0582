// Stand-in for the host's CfSlotTimestamps: only the members this module calls.
package com.onwbp.adaptation;

public class CfSlotTimestamps
{
}
