// Stand-in for the host's MergeTable: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

public class MergeTable
{
}
