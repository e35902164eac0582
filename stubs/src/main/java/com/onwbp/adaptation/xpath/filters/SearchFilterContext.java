// Stand-in for the host's SearchFilterContext: only the members this module calls.
package com.onwbp.adaptation.xpath.filters;

public class SearchFilterContext
{
}
