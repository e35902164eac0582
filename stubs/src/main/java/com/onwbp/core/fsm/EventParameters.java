// Stand-in for the host's EventParameters: only the members this module calls.
package com.onwbp.core.fsm;

public class EventParameters
{
}
