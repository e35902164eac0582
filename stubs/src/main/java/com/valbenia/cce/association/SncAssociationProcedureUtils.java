// Stand-in for the host's SncAssociationProcedureUtils: only the members this module calls.
package com.valbenia.cce.association;

public class SncAssociationProcedureUtils
{
}
