// Stand-in for the host's StatePathFunctionInClass: only the members this module calls.
package com.onwbp.core.fsm;

public class StatePathFunctionInClass
{
}
