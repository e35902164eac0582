// Stand-in for the host's Action: only the members this module calls.
package com.onwbp.core.fsm;

public interface Action
{
}
