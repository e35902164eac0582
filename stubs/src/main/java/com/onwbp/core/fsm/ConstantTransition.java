// Stand-in for the host's ConstantTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class ConstantTransition
{
}
