// Stand-in for the host's CfOccurrence: only the members this module calls.
package com.onwbp.adaptation;

public class CfOccurrence
{
}
