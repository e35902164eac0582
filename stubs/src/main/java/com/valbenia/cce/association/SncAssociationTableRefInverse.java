// Stand-in for the host's SncAssociationTableRefInverse: only the members this module calls.
package com.valbenia.cce.association;

public class SncAssociationTableRefInverse extends com.valbenia.schema.info.AssociationLink
{
}
