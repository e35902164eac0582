// Stand-in for the host's OrderFieldCandidate: only the members this module calls.
package com.valbenia.manager.core.widgets.bean;

public class OrderFieldCandidate
{
}
