// Stand-in for the host's TServiceSpec_CreateComplexType: only the members this module calls.
package com.valbenia.dma.services.createComplexType;

public class TServiceSpec_CreateComplexType extends com.valbenia.dma.services.DMAServiceSpecification
{
	public static final TServiceSpec_CreateComplexType SINGLETON = new TServiceSpec_CreateComplexType();
}
