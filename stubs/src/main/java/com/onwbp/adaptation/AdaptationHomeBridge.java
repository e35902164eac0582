// Stand-in for the host's AdaptationHomeBridge: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationHomeBridge
{
}
