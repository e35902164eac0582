// Stand-in for the host's MetaModel_All: only the members this module calls.
package com.valbenia.dma.paths;

public class MetaModel_All
{
}
