// Stand-in for the host's PagesBottomBuildFacade: only the members this module calls.
package com.onwbp.core.process;

public class PagesBottomBuildFacade
{
}
