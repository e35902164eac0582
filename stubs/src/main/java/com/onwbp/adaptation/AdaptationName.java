// Stand-in for the host's AdaptationName: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationName
{
}
