// Stand-in for the host's PagesHeaderBuildFacade: only the members this module calls.
package com.onwbp.core.process;

public class PagesHeaderBuildFacade
{
}
