// Stand-in for the host's OsdAssociationModeEnumerationConstraint: only the members this module calls.
package com.valbenia.dma.association;

public class OsdAssociationModeEnumerationConstraint
{
}
