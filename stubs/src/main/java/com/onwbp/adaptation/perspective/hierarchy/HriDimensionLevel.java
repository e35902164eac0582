// Stand-in for the host's HriDimensionLevel: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

public class HriDimensionLevel
{
}
