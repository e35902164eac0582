// Stand-in for the host's StateVertex: only the members this module calls.
package com.onwbp.core.fsm;

public class StateVertex
{
}
