// Stand-in for the host's TServiceSpec_ExportXSD: only the members this module calls.
package com.valbenia.dma.services.exportXSD;

public class TServiceSpec_ExportXSD
{
}
