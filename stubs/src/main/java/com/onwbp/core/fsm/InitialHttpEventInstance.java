// Stand-in for the host's InitialHttpEventInstance: only the members this module calls.
package com.onwbp.core.fsm;

public class InitialHttpEventInstance
{
}
