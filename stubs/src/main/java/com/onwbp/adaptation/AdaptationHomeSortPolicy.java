// Stand-in for the host's AdaptationHomeSortPolicy: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationHomeSortPolicy
{
}
