// Stand-in for the host's ValueContextInternalBridge: only the members this module calls.
package com.onwbp.adaptation;

public class ValueContextInternalBridge
{
}
