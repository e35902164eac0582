// Stand-in for the host's RequestSortCriteriaBridge: only the members this module calls.
package com.onwbp.adaptation;

public class RequestSortCriteriaBridge
{
}
