// Stand-in for the host's ConvertAnonymousComplexToTypeSpec: only the members this module calls.
package com.valbenia.dma.services.convertAnonymousComplexToType;

public class ConvertAnonymousComplexToTypeSpec
{
}
