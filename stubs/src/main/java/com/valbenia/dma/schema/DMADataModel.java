// Stand-in for the host's DMADataModel: only the members this module calls.
package com.valbenia.dma.schema;

public class DMADataModel
{
}
