// Stand-in for the host's TServiceSpec_CreateSimpleType: only the members this module calls.
package com.valbenia.dma.services.createSimpleType;

public class TServiceSpec_CreateSimpleType extends com.valbenia.dma.services.DMAServiceSpecification
{
	public static final TServiceSpec_CreateSimpleType SINGLETON = new TServiceSpec_CreateSimpleType();
}
