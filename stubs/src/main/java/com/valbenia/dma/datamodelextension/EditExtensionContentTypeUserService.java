// Stand-in for the host's EditExtensionContentTypeUserService: only the members this module calls.
package com.valbenia.dma.datamodelextension;

public class EditExtensionContentTypeUserService
{
}
