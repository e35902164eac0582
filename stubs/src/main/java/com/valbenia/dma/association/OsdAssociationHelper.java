// Stand-in for the host's OsdAssociationHelper: only the members this module calls.
package com.valbenia.dma.association;

public class OsdAssociationHelper
{
}
