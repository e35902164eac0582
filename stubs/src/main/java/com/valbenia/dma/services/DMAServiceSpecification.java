// Stand-in for the host's DMAServiceSpecification: only the members this module calls.
package com.valbenia.dma.services;

public class DMAServiceSpecification
{
}
