// Stand-in for the host's SessionLayer: only the members this module calls.
package com.onwbp.adaptation;

public class SessionLayer
{
}
