// Stand-in for the host's RequestBridge: only the members this module calls.
package com.onwbp.adaptation;

public class RequestBridge
{
}
