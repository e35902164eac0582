// Stand-in for the host's UIConfigurationBuildFacade: only the members this module calls.
package com.onwbp.core.process;

public class UIConfigurationBuildFacade
{
}
