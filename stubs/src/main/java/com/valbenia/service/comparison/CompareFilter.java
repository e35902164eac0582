// Stand-in for the host's CompareFilter: only the members this module calls.
package com.valbenia.service.comparison;

public class CompareFilter
{
}
