// Stand-in for the host's TServiceSpec_ImportXSD: only the members this module calls.
package com.valbenia.dma.services.importXSD;

public class TServiceSpec_ImportXSD
{
}
