// Stand-in for the host's RequestSortCriterion: only the members this module calls.
package com.onwbp.adaptation;

public class RequestSortCriterion
{
}
