// Stand-in for the host's ViewsProfileConstraintEnumeration: only the members this module calls.
package com.valbenia.service.preferences.schema;

public class ViewsProfileConstraintEnumeration
{
}
