// Stand-in for the host's AbstractExtensionUserService: only the members this module calls.
package com.valbenia.dma.datamodelextension;

public class AbstractExtensionUserService
{
}
