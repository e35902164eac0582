// Stand-in for the host's HriDimensionHelper: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

public class HriDimensionHelper
{
}
