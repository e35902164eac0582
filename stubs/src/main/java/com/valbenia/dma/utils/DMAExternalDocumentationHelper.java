// Stand-in for the host's DMAExternalDocumentationHelper: only the members this module calls.
package com.valbenia.dma.utils;

public class DMAExternalDocumentationHelper
{
}
