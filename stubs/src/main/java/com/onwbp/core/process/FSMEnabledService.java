// Stand-in for the host's FSMEnabledService: only the members this module calls.
package com.onwbp.core.process;

public interface FSMEnabledService
{
}
