// Stand-in for the host's SimpleTypeCreationSpec: only the members this module calls.
package com.valbenia.dma.services.createSimpleType;

public class SimpleTypeCreationSpec
{
}
