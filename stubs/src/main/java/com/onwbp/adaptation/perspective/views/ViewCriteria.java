// Stand-in for the host's ViewCriteria: only the members this module calls.
package com.onwbp.adaptation.perspective.views;

public class ViewCriteria
{
}
