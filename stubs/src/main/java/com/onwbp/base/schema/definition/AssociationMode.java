// Stand-in for the host's AssociationMode: only the members this module calls.
package com.onwbp.base.schema.definition;

public class AssociationMode
{
}
