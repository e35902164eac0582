// Stand-in for the host's CfnChangeUnit: only the members this module calls.
package com.onwbp.adaptation;

public class CfnChangeUnit
{
}
