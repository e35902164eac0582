// Stand-in for the host's AssociationLinkByLinkTable: only the members this module calls.
package com.valbenia.schema.info;

public class AssociationLinkByLinkTable extends com.valbenia.schema.info.AssociationLink
{
}
