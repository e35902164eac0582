// Stand-in for the host's DMAInternalDocumentationHelper: only the members this module calls.
package com.valbenia.dma.utils;

public class DMAInternalDocumentationHelper
{
}
