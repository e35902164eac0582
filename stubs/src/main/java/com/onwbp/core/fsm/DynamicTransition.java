// Stand-in for the host's DynamicTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class DynamicTransition
{
}
