// Stand-in for the host's UsdServiceComparatorByOrderAndLabel: only the members this module calls.
package com.valbenia.ui.service.definition;

public class UsdServiceComparatorByOrderAndLabel
{
}
