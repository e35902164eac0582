// Stand-in for the host's ComplexTypeCreationSpec: only the members this module calls.
package com.valbenia.dma.services.createComplexType;

public class ComplexTypeCreationSpec
{
}
