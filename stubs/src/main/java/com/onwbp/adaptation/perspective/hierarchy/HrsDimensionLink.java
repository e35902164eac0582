// Stand-in for the host's HrsDimensionLink: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

public class HrsDimensionLink
{
}
