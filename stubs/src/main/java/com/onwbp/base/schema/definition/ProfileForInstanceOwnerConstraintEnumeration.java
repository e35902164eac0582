// Stand-in for the host's ProfileForInstanceOwnerConstraintEnumeration: only the members this module calls.
package com.onwbp.base.schema.definition;

public class ProfileForInstanceOwnerConstraintEnumeration
{
}
