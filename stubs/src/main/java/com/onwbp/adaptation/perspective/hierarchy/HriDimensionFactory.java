// Stand-in for the host's HriDimensionFactory: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

public class HriDimensionFactory
{
}
