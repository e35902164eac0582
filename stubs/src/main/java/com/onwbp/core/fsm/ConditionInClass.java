// Stand-in for the host's ConditionInClass: only the members this module calls.
package com.onwbp.core.fsm;

public class ConditionInClass
{
}
