// Stand-in for the host's AssociationLink: only the members this module calls.
package com.valbenia.schema.info;

public class AssociationLink
{
}
