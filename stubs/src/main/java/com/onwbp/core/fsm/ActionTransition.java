// Stand-in for the host's ActionTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class ActionTransition
{
}
