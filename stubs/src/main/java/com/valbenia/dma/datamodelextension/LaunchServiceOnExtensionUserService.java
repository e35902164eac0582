// Stand-in for the host's LaunchServiceOnExtensionUserService: only the members this module calls.
package com.valbenia.dma.datamodelextension;

public class LaunchServiceOnExtensionUserService
{
}
