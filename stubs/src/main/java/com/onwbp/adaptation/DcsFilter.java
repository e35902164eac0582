// Stand-in for the host's DcsFilter: only the members this module calls.
package com.onwbp.adaptation;

public class DcsFilter
{
}
