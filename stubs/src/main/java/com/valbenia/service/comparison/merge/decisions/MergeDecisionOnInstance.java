// Stand-in for the host's MergeDecisionOnInstance: only the members this module calls.
package com.valbenia.service.comparison.merge.decisions;

public class MergeDecisionOnInstance
{
}
