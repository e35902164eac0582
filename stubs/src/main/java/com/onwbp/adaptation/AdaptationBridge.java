// Stand-in for the host's AdaptationBridge: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationBridge
{
}
