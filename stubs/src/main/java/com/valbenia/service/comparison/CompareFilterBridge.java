// Stand-in for the host's CompareFilterBridge: only the members this module calls.
package com.valbenia.service.comparison;

public class CompareFilterBridge
{
}
