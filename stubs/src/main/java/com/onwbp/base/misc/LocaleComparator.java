// Stand-in for the host's LocaleComparator: only the members this module calls.
package com.onwbp.base.misc;

public class LocaleComparator
{
}
