// Stand-in for the host's PaginationLimitConstraintEnumeration: only the members this module calls.
package com.valbenia.ui.view;

public class PaginationLimitConstraintEnumeration
{
}
