// Stand-in for the host's RequestSortCriteria: only the members this module calls.
package com.onwbp.adaptation;

public class RequestSortCriteria
{
}
