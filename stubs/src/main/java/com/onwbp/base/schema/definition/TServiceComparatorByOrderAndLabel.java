// Stand-in for the host's TServiceComparatorByOrderAndLabel: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TServiceComparatorByOrderAndLabel
{
}
