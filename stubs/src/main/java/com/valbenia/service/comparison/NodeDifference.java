// Stand-in for the host's NodeDifference: only the members this module calls.
package com.valbenia.service.comparison;

public class NodeDifference
{
}
