// Stand-in for the host's Transition: only the members this module calls.
package com.onwbp.core.fsm;

public abstract class Transition
{
}
