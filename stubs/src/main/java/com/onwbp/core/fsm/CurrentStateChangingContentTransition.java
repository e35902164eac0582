// Stand-in for the host's CurrentStateChangingContentTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class CurrentStateChangingContentTransition
{
}
