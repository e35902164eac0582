// Stand-in for the host's ValidationGuardInClass: only the members this module calls.
package com.onwbp.core.fsm;

public class ValidationGuardInClass
{
}
