// Stand-in for the host's CurrentStateTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class CurrentStateTransition
{
}
