// Stand-in for the host's PaneTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class PaneTransition
{
}
