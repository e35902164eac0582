// Stand-in for the host's DmeExtensionHolder: only the members this module calls.
package com.valbenia.dma.datamodelextension;

public class DmeExtensionHolder
{
}
