// Stand-in for the host's CfContentType: only the members this module calls.
package com.onwbp.adaptation;

public class CfContentType
{
}
