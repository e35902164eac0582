// Stand-in for the host's AdaptationTable: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationTable
{
}
