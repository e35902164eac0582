// Stand-in for the host's CurrentStateAndPaneTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class CurrentStateAndPaneTransition
{
}
