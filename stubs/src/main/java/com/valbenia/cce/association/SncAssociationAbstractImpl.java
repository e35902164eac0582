// Stand-in for the host's SncAssociationAbstractImpl: only the members this module calls.
package com.valbenia.cce.association;

public class SncAssociationAbstractImpl extends com.valbenia.schema.info.AssociationLink
{
}
