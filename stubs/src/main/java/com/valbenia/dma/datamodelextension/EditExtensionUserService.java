// Stand-in for the host's EditExtensionUserService: only the members this module calls.
package com.valbenia.dma.datamodelextension;

public class EditExtensionUserService
{
}
