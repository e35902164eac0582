// Stand-in for the host's FsmBuildFacade: only the members this module calls.
package com.onwbp.core.fsm;

public class FsmBuildFacade
{
}
