// Stand-in for the host's TServiceSpec_CreateRoot: only the members this module calls.
package com.valbenia.dma.services.createElement;

public class TServiceSpec_CreateRoot extends com.valbenia.dma.services.DMAServiceSpecification
{
	public static final TServiceSpec_CreateRoot SINGLETON = new TServiceSpec_CreateRoot();
}
