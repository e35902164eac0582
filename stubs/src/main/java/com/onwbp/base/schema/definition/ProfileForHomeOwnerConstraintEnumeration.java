// Stand-in for the host's ProfileForHomeOwnerConstraintEnumeration: only the members this module calls.
package com.onwbp.base.schema.definition;

public class ProfileForHomeOwnerConstraintEnumeration
{
}
