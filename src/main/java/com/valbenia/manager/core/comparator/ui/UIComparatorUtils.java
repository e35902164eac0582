/*
 * Static helpers for the comparator UI, used to decide what to show for a difference node. They
 * map a reconciliation statement, or a numeric basic state when no statement exists, to a CSS
 * state class name, and map a class name back to a tooltip message. Other helpers pick the left or
 * right content of a difference and resolve the table behind a table difference. The link helpers
 * each build a request link to comparator_selectDifferencesStuff in layers: an instance reference,
 * then a table path, then a record key, with each more specific link built from the less specific
 * one. During a merge, content belonging to the initial version is looked up again in the merge
 * spec's target right part.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.DcsReconciliationSourceAddition;
import com.onwbp.adaptation.DcsReconciliationSourceModification;
import com.onwbp.adaptation.DcsReconciliationSourceRemoval;
import com.onwbp.adaptation.DcsReconciliationStatement;
import com.onwbp.adaptation.DcsReconciliation_Add_Add;
import com.onwbp.adaptation.DcsReconciliation_Add_Void;
import com.onwbp.adaptation.DcsReconciliation_Modify_Modify;
import com.onwbp.adaptation.DcsReconciliation_Modify_Remove;
import com.onwbp.adaptation.DcsReconciliation_Modify_Void;
import com.onwbp.adaptation.DcsReconciliation_Remove_Modify;
import com.onwbp.adaptation.DcsReconciliation_Remove_Remove;
import com.onwbp.adaptation.DcsReconciliation_Remove_Void;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.base.misc.URLUtils;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.comparator.DifferencesUtils;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraInstance;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionState;

/**
 * This class is used to manage UI aspects of comparator like state CSS classes, links and
 * tooltips.
 * 
 */
public final class UIComparatorUtils
{
	/**
	 * Basic state codes, read only by getCssClassNameForBasicState when no reconciliation
	 * statement is available; DEFAULT has no case there and therefore maps to no class.
	 */
	protected static final int DEFAULT = 0;
	protected static final int ADDED = 1;
	protected static final int MODIFIED = 2;
	protected static final int DELETED = 3;
	protected static final int CONFLICT = 4;
	protected static final int MODIFIED_IN_TARGET = 5;
	
	protected static UserMessage getComparatorHomeLabel(AdaptationHome aHome)
	{
		// A branch gets the data space wording; any other home, such as a snapshot, gets the
		// snapshot wording.
		if(aHome.isBranch())
			return UiMessages.get_UICompare_DataSpace_Text(aHome.getLabelOrNameAsUserMessage());
		return UiMessages.get_UICompare_Snapshot_Text(aHome.getLabelOrNameAsUserMessage());
	}
	
	/**
	 * Picks the left-hand content for a difference node. The two type checks are independent ifs,
	 * not else-ifs, and an object that matches neither yields null. In each case, if a conflicting
	 * difference exists for anInstanceToCompare, the right content of that conflicting difference
	 * replaces the plain left content.
	 */
	protected static Adaptation getContentToDisplayNodeComparator(Object aDifference,
	                                                              Adaptation anInstanceToCompare,
	                                                              CompareContext aCompareContext)
	{
		Adaptation contentOnLeft = null;
		if(aDifference == null)
			return null;
		
		if(DifferenceBetweenOccurrences.class.isInstance(aDifference))
		{
			contentOnLeft = ((DifferenceBetweenOccurrences)aDifference).getContentOnLeft();
			DifferenceBetweenOccurrences diffOcc = DifferencesUtils.retrieveConflictingOccurrenceDifference(anInstanceToCompare, aCompareContext);
			if(diffOcc != null)
				contentOnLeft = ((DifferenceBetweenOccurrences)diffOcc).getContentOnRight();
		}
		if(DifferenceBetweenInstances.class.isInstance(aDifference))
		{
			contentOnLeft = ((DifferenceBetweenInstances)aDifference).getContentOnLeft();
			DifferenceBetweenInstances diffInstance = DifferencesUtils.retrieveConflictingInstance(anInstanceToCompare, aCompareContext);
			if(diffInstance != null)
			{
				contentOnLeft = ((DifferenceBetweenInstances)diffInstance).getContentOnRight();
				// Takes the content type from anInstanceToCompare and fetches the adaptation of
				// that type from the dataset of the conflicting right content, so the result has
				// the same type as the instance being compared.
				CfContentType type = AdaptationBridge.toCfContent(anInstanceToCompare).getContentType();
				contentOnLeft = AdaptationBridge.getDataset(contentOnLeft).getAdaptation(type);
			}
		}
		// in a merge, content from the initial version is looked up in the target right part
		if(contentOnLeft != null && aCompareContext.isForMerge() && contentOnLeft.getHome().isInitialVersion())
			contentOnLeft = aCompareContext.getMergeSpec().getTargetRightPart()._findContentOrNull(contentOnLeft.getAdaptationName(), AdaptationBridge.toCfContent(contentOnLeft).getContentType());
		// The result can be null when the difference is null, when it matches neither type, or
		// when the merge lookup through _findContentOrNull finds nothing.
		return contentOnLeft;
	}
	
	/**
	 * Unlike the left-side helper, this method does no conflict lookup and no merge redirection.
	 * It returns the difference's own right content, or null when the type is neither of the two
	 * handled.
	 */
	protected static Adaptation getContentOnRightToDisplayNodeComparator(Object aDifference)
	{
		Adaptation contentOnRight = null;
		if(aDifference == null)
			return null;
		
		if(DifferenceBetweenOccurrences.class.isInstance(aDifference))
			contentOnRight = ((DifferenceBetweenOccurrences)aDifference).getContentOnRight();
		if(DifferenceBetweenInstances.class.isInstance(aDifference))
			contentOnRight = ((DifferenceBetweenInstances)aDifference).getContentOnRight();
		return contentOnRight;
	}
	
	/**
	 * Maps a numeric basic state to a class name: for example CONFLICT (4) gives MODIFY_MODIFY and
	 * MODIFIED_IN_TARGET (5) gives MODIFY_VOID. DEFAULT (0), or any code not listed, returns null.
	 */
	private static String getCssClassNameForBasicState(int aBasicState)
	{
		switch(aBasicState)
		{
			case ADDED:
				return UICSSConstants.COMPARATOR.STATE.VOID_ADD;
			case MODIFIED:
				return UICSSConstants.COMPARATOR.STATE.VOID_MODIFY;
			case DELETED:
				return UICSSConstants.COMPARATOR.STATE.VOID_DELETE;
			case CONFLICT:
				return UICSSConstants.COMPARATOR.STATE.MODIFY_MODIFY;
			case MODIFIED_IN_TARGET:
				return UICSSConstants.COMPARATOR.STATE.MODIFY_VOID;
		}
		return null;
	}
	
	protected static String getCssClassNameForReconciliation(DcsReconciliationStatement aState, CompareContext aCompareContext)
	{
		// This overload passes DEFAULT, so a null statement produces null, not a basic-state
		// class.
		return getCssClassNameForReconciliation(aState, DEFAULT, aCompareContext);
	}
	
	/**
	 * A null statement falls back to the numeric basic state. Otherwise the method dispatches on
	 * the source side: addition, modification or removal. A statement of any other kind returns
	 * null, while an unknown subtype inside one of those three kinds throws
	 * IllegalArgumentException.
	 */
	protected static String getCssClassNameForReconciliation(DcsReconciliationStatement aReconciliation, int aBasicState,
	                                                         CompareContext aCompareContext)
	{
		if(aReconciliation == null)
		{
			return getCssClassNameForBasicState(aBasicState);
		}
		
		if (DcsReconciliationSourceAddition.class.isInstance(aReconciliation))
		{
			return getCssClassNameForAddReconciliation((DcsReconciliationSourceAddition) aReconciliation, aCompareContext);
		}
		else if (DcsReconciliationSourceModification.class.isInstance(aReconciliation))
		{
			return getCssClassNameForModifyReconciliation((DcsReconciliationSourceModification) aReconciliation, aCompareContext);
		}
		else if (DcsReconciliationSourceRemoval.class.isInstance(aReconciliation))
		{
			return getCssClassNameForDeleteReconciliation((DcsReconciliationSourceRemoval) aReconciliation, aCompareContext);
		}
		
		return null;
	}
	
	private static String getCssClassNameForAddReconciliation(DcsReconciliationSourceAddition aReconciliation, CompareContext aCompareContext)
	{
		// A one-sided addition shows as VOID_ADD in compare or merge mode and as ADD_VOID in any
		// other mode.
		if (aReconciliation == null || DcsReconciliation_Add_Void.class.isInstance(aReconciliation))
		{
			if(aCompareContext.isForCompare() || aCompareContext.isForMerge())
				return UICSSConstants.COMPARATOR.STATE.VOID_ADD; 
			return UICSSConstants.COMPARATOR.STATE.ADD_VOID;
		}
		if (DcsReconciliation_Add_Add.class.isInstance(aReconciliation))
			return UICSSConstants.COMPARATOR.STATE.ADD_ADD;
		
		throw new IllegalArgumentException("Unknown reconciliation state.");
	}
	
	private static String getCssClassNameForDeleteReconciliation(DcsReconciliationSourceRemoval aReconciliation, CompareContext aCompareContext)
	{
		if (aReconciliation == null || DcsReconciliation_Remove_Void.class.isInstance(aReconciliation))
		{
			// A one-sided removal shows as ADD_VOID only in compare mode; merge and other modes
			// get VOID_DELETE.
			if(aCompareContext.isForCompare())
				return UICSSConstants.COMPARATOR.STATE.ADD_VOID;
			return UICSSConstants.COMPARATOR.STATE.VOID_DELETE;
		}
		if (DcsReconciliation_Remove_Modify.class.isInstance(aReconciliation))
			return UICSSConstants.COMPARATOR.STATE.MODIFY_DELETE;
		if (DcsReconciliation_Remove_Remove.class.isInstance(aReconciliation))
			return UICSSConstants.COMPARATOR.STATE.DELETE_DELETE;
		
		throw new IllegalArgumentException("Unknown reconciliation state.");
	}
	
	private static String getCssClassNameForModifyReconciliation(DcsReconciliationSourceModification aReconciliation, CompareContext aCompareContext)
	{
		// Compare mode returns DIFFERENCE before the subtype is examined, so
		// IllegalArgumentException can only be thrown outside compare mode.
		if(aCompareContext.isForCompare())
			return UICSSConstants.COMPARATOR.STATE.DIFFERENCE;
		if (aReconciliation == null || DcsReconciliation_Modify_Void.class.isInstance(aReconciliation))
			return UICSSConstants.COMPARATOR.STATE.VOID_MODIFY;
		if (DcsReconciliation_Modify_Modify.class.isInstance(aReconciliation))
			return UICSSConstants.COMPARATOR.STATE.MODIFY_MODIFY;
		if (DcsReconciliation_Modify_Remove.class.isInstance(aReconciliation))
			return UICSSConstants.COMPARATOR.STATE.DELETE_MODIFY;
		
		throw new IllegalArgumentException("Unknown reconciliation state.");
	}
	
	/**
	 * Resolves the right-side table of a table difference, falling back to a lookup by the left
	 * path in the container's right instance. Either lookup can throw PathAccessException, which
	 * means the table no longer exists on that side. In that case the table's merge decision is
	 * set to IGNORE for the left path against the container's right content, and null is returned.
	 */
	protected static AdaptationTable getTable(DifferenceBetweenTables aDifferenceBetweenTable,
	                                          CompareContext aCompareContext)
	{
		DifferenceBetweenInstances instanceDiff = aDifferenceBetweenTable.getContainer();
		AdaptationTable table = null;
		try
		{
			// getRight can either throw or return null; the two outcomes are handled separately
			// below.
			table = aDifferenceBetweenTable.getRight();
		}
		catch(PathAccessException e)
		{
			// table on instance is removed
			aCompareContext.setTableDecisionState(aDifferenceBetweenTable.getPathOnLeft(), instanceDiff.getContentOnRight(), MergeDecisionState.IGNORE);
			return null;
		}
		
		if(table == null)
		{
			// The fallback uses the left-side path on the right-hand instance, relying on the
			// table keeping the same path on both sides.
			Adaptation instance = ((DifferenceBetweenInstances)instanceDiff).getContentOnRight();
			try
			{
				table = instance.getTable(aDifferenceBetweenTable.getPathOnLeft());
			}
			catch(PathAccessException e)
			{
				// table on instance is removed
				aCompareContext.setTableDecisionState(aDifferenceBetweenTable.getPathOnLeft(), instanceDiff.getContentOnRight(), MergeDecisionState.IGNORE);
				return null;
			}
		}
		return table;
	}
	
	/**
	 * Extends the instance link with the content type, giving for example a link ending in
	 * "&<instance ref>=<name>&<content type>=<formatted type>". A null instance returns null, not
	 * a bare link.
	 */
	protected static String getLinkForInstance(Adaptation aSelectedInstance, UIBuilder builder)
	{
		if(aSelectedInstance == null)
			return null;
		CfContent aContent = AdaptationBridge.toCfContent(aSelectedInstance);
		return getLinkForInstance(aSelectedInstance.getAdaptationName(), builder)
		+ "&"
		+ MainParameterNames.comparator_content_type.getName()
		+ "="
		+ aContent.getContentType().format();
	}
		
	protected static String getLinkForInstance(AdaptationName aName, UIBuilder builder) {
		StringBuilder link = new StringBuilder();
		link.append(builder.getRequestLink(MainEventNames.comparator_selectDifferencesStuff));
		// The adaptation's string name is appended directly after the parameter name, with no
		// encoding step here.
		link.append("&").append(MainParameterNames.comparator_instance_ref.getName()).append("=").append(aName.getStringName());
		return link.toString();
	}
	
	protected static String getLinkForInstance(DifferenceBetweenInstances instanceDiff, UIBuilder aUIBuilder) {
		// A null difference gives the bare event link with no instance parameter, and table links
		// built on it inherit that.
		if(instanceDiff == null)
			return aUIBuilder.getRequestLink(MainEventNames.comparator_selectDifferencesStuff);
		return getLinkForInstance(instanceDiff.getContentOnRight(), aUIBuilder);
	}
	
	protected static String getLinkForInstance(ExtraInstance extraInstanceDiff, UIBuilder aUIBuilder) {
		return getLinkForInstance(extraInstanceDiff.getExtraInstance(), aUIBuilder);
	}
	
	protected static String getLinkForOccurrence(DifferenceBetweenInstances instanceDiff,
	                                             DifferenceBetweenTables tableDiff,
	                                             DifferenceBetweenOccurrences occDiff, UIBuilder aUIBuilder)
	{
		// Passes no compare context, so the merge redirection of an initial-version left instance
		// is skipped here, but permissions are still checked. A null result, when the table is
		// missing or hidden on both sides, is passed through.
		String link = getLinkForTableIfAllowed(null, instanceDiff, tableDiff, aUIBuilder);
		if(link == null)
			return null;
		StringBuilder builderLink = new StringBuilder(link);
		if (occDiff == null)
			return builderLink.toString();

		// The record key comes from the right-side record and is URL-encoded, because a formatted
		// primary key can contain characters that are not valid in a query string.
		builderLink.append("&").append(MainParameterNames.comparator_record_pk.getName()).append("=")
		.append(URLUtils.encode(occDiff.getContentOnRight().getOccurrencePrimaryKey().format()));

		return builderLink.toString();
	}
	
	/**
	 * Returns the instance link unchanged when there is no table difference. It returns null when
	 * the difference has no right table, or when the table node is hidden for the session user on
	 * both sides. A table visible on at least one side gets the table path parameter.
	 */
	protected static String getLinkForTableIfAllowed(CompareContext aCompareContext, DifferenceBetweenInstances instanceDiff,
	                                       DifferenceBetweenTables tableDiff, UIBuilder builder)
	{
		StringBuilder link = new StringBuilder(getLinkForInstance(instanceDiff, builder));
		if (tableDiff == null)
			return link.toString();

		AdaptationTable table = tableDiff.getRight();
		if (table == null) {
			return null;
		}
		// compute the permissions for the current user
		Adaptation instanceLeft = tableDiff.getLeft().getContainerAdaptation();
		Adaptation instanceRight = tableDiff.getRight().getContainerAdaptation();
		// During a merge, a left instance from the initial version is replaced by the matching
		// content in the target right part. This lookup can return null.
		if(aCompareContext != null && aCompareContext.isForMerge() && instanceLeft.getHome().isInitialVersion())
			instanceLeft = aCompareContext.getMergeSpec().getTargetRightPart()._findContentOrNull(instanceLeft.getAdaptationName(), AdaptationBridge.toCfContent(instanceLeft).getContentType());
		SessionPermissionsImpl permissions = (SessionPermissionsImpl) builder.getSession().getPermissionsImpl();
		boolean isTableOnLeftHidden = false;
		// The right side is always checked. The left side counts as not hidden when its instance
		// could not be resolved, so in that case the right permission alone decides.
		boolean isTableOnRightHidden = permissions.getNodeAccessPermission(tableDiff.getRight().getTableNode(), instanceRight).isHidden();
		if(instanceLeft != null)
			isTableOnLeftHidden = permissions.getNodeAccessPermission(tableDiff.getLeft().getTableNode(), instanceLeft).isHidden();
		if(isTableOnLeftHidden && isTableOnRightHidden)
			return null;
		link.append("&").append(MainParameterNames.comparator_node_path.getName()).append("=")
		.append(table.getTablePath().format());
		return link.toString();
	}
	
	/**
	 * Builds the same link as getLinkForTableIfAllowed but skips every permission check, so only a
	 * missing right table returns null.
	 */
	protected static String getLinkForTable(DifferenceBetweenInstances instanceDiff,
	                                        DifferenceBetweenTables tableDiff, UIBuilder builder)
	{
		StringBuilder link = new StringBuilder(getLinkForInstance(instanceDiff, builder));
		if (tableDiff == null)
			return link.toString();

		AdaptationTable table = tableDiff.getRight();
		if (table == null) {
			return null;
		}
		link.append("&").append(MainParameterNames.comparator_node_path.getName()).append("=")
		.append(table.getTablePath().format());
		return link.toString();
	}
	
	/**
	 * Reverse mapping from a state class name to its tooltip message. The tests call equals on
	 * each constant, so a null or unmatched class name falls through to null.
	 */
	public static UserMessageRef getToolTipForReconciliationClassName(String aClassName)
	{
		if(UICSSConstants.COMPARATOR.STATE.ADD_ADD.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_AddAdd();
		if(UICSSConstants.COMPARATOR.STATE.ADD_VOID.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_AddVoid();
		if(UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_Decided();
		if(UICSSConstants.COMPARATOR.STATE.DELETE_DELETE.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_DeleteDelete();
		if(UICSSConstants.COMPARATOR.STATE.DELETE_MODIFY.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_DeleteModify();
		if(UICSSConstants.COMPARATOR.STATE.DELETE_VOID.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_DeleteVoid();
		if(UICSSConstants.COMPARATOR.STATE.DIFFERENCE.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_Difference();
		if(UICSSConstants.COMPARATOR.STATE.MODIFY_DELETE.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_ModifyDelete();
		if(UICSSConstants.COMPARATOR.STATE.MODIFY_MODIFY.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_ModifyModify();
		if(UICSSConstants.COMPARATOR.STATE.MODIFY_VOID.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_ModifyVoid();
		if(UICSSConstants.COMPARATOR.STATE.NOCHANGE_DECIDED.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_NoChangeDecided();
		if(UICSSConstants.COMPARATOR.STATE.NOT_DECIDED.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_NotDecided();
		if(UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_OverwriteDecided();
		if(UICSSConstants.COMPARATOR.STATE.PARTIAL_OVERWRITE_DECIDED.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_PartialOverwriteDecided();
		if(UICSSConstants.COMPARATOR.STATE.VOID_ADD.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_VoidAdd();
		if(UICSSConstants.COMPARATOR.STATE.VOID_DELETE.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_VoidDelete();
		if(UICSSConstants.COMPARATOR.STATE.VOID_MODIFY.equals(aClassName))
			return UiMessages.get_UICompare_Icons_Tooltip_State_VoidModify();
		return null;
	}
}
