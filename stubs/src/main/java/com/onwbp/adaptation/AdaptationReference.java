// Stand-in for the host's AdaptationReference: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationReference
{
}
