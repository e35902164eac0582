// Stand-in for the host's DcsHelper: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.schema.Path;
import com.valbenia.service.comparison.ExtraSchemaNode;
import com.valbenia.service.comparison.NodeDifference;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionState;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;
import java.util.Collection;
import com.valbenia.service.comparison.ExtraInstance;

public class DcsHelper
{
	public static DifferenceBetweenInstances getDeltaInstanceForPermissions(AdaptationName aAdaptationName, DifferenceBetweenHomes aDifferenceBetweenHomes)
	{
		return null;
	}

	public static DifferenceBetweenInstances getDeltaInstanceForHeader(AdaptationName aAdaptationName, DifferenceBetweenHomes aDifferenceBetweenHomes)
	{
		return null;
	}

	public static Collection<DifferenceBetweenInstances> getDeltaInstancesForPermissions(DifferenceBetweenHomes aDifferenceBetweenHomes)
	{
		return null;
	}

	public static Collection<DifferenceBetweenInstances> getDeltaInstancesForHeader(DifferenceBetweenHomes aDifferenceBetweenHomes)
	{
		return null;
	}

	public static boolean mustNodesBeIgnored(TNode aTNode, DifferenceBetweenOccurrences aDifferenceBetweenOccurrences)
	{
		return false;
	}

	public static ExtraSchemaNode createExtraSchemaNodeOnLeft(Path aPath, Object aObject)
	{
		return null;
	}

	public static ExtraSchemaNode createExtraSchemaNodeOnRight(Path aPath, Object aObject)
	{
		return null;
	}

	public static DcsReconciliationStatement reconciliateWithTargetChangeSet(DifferenceBetweenHomes aDifferenceBetweenHomes, DifferenceBetweenInstances aDifferenceBetweenInstances)
	{
		return null;
	}

	public static NodeDifference buildNodeDifference(Adaptation aAdaptation, Adaptation aAdaptation2, Path aPath, boolean bValue)
	{
		return null;
	}

	public static MergeDecisions buildMergeDecision(DifferenceBetweenHomes aDifferenceBetweenHomes, MergeDecisionState aMergeDecisionState)
	{
		return null;
	}

	public static com.valbenia.service.comparison.DifferenceBetweenOccurrences compareOccurrences(com.onwbp.adaptation.Adaptation adaptation, com.onwbp.adaptation.Adaptation adaptation2, com.onwbp.adaptation.DcsFilter dcsFilter, boolean flag, boolean flag2)
	{
		return null;
	}

	public static com.valbenia.service.comparison.DifferenceBetweenHomes compareHomes(com.onwbp.adaptation.AdaptationHome aLeftHome, com.onwbp.adaptation.AdaptationHome aRightHome, com.onwbp.adaptation.DcsScopeSpecForHome aScope, boolean bValue, boolean bValue2)
	{
		return null;
	}

	public static void ensureHomesFirstLevelLoading(com.valbenia.service.comparison.DifferenceBetweenHomes aDifferenceBetweenHomes)
	{
	}

	public static DcsReconciliationStatement reconciliateWithTargetChangeSet(ExtraInstance anExtraInstance, DifferenceBetweenHomes aDifferenceBetweenHomes)
	{
		return null;
	}
}
