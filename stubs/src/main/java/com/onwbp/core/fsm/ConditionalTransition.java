// Stand-in for the host's ConditionalTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class ConditionalTransition
{
}
