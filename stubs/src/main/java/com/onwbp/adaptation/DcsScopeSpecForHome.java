// Stand-in for the host's DcsScopeSpecForHome: only the members this module calls.
package com.onwbp.adaptation;

public class DcsScopeSpecForHome
{
}
