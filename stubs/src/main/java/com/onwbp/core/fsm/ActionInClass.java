// Stand-in for the host's ActionInClass: only the members this module calls.
package com.onwbp.core.fsm;

public class ActionInClass
{
}
