// Stand-in for the host's PanesBuildFacade: only the members this module calls.
package com.onwbp.core.process;

public class PanesBuildFacade
{
}
