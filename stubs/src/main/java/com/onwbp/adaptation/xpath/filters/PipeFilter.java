// Stand-in for the host's PipeFilter: only the members this module calls.
package com.onwbp.adaptation.xpath.filters;

public class PipeFilter
{
}
