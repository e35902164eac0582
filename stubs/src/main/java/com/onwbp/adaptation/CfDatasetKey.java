// Stand-in for the host's CfDatasetKey: only the members this module calls.
package com.onwbp.adaptation;

public class CfDatasetKey
{
}
