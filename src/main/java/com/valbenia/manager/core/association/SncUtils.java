/*
 * Static helpers for the Snc association flow. They find the sub-table context a request points
 * to, refresh association pre-filters and record selections across nested sessions, build tabular
 * view customizers for the Snc target and source tables, write an Ajax JSON message payload, and
 * decide whether a newly created record is attached automatically. getSubTableManagerContext is
 * the shared lookup, and when it returns null the refresh and join-table checks return early. The
 * attach decisions chain together: mayCreateAndAttachRecordInSameTransaction adds a dataspace
 * check on top of shouldAutomaticallyAttachNewRecord, which in turn calls
 * isJoinTableWithEditableAdditionalField.
 */
package com.valbenia.manager.core.association;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.view.AssociationViewProperties;
import com.onwbp.base.schema.view.DefaultViewProperties;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIAssociationNode;
import com.valbenia.cce.association.SncAssociationLinkTable;
import com.valbenia.cce.association.SncAssociationUIHelper;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.association.SncSpecificParameter.SncAction;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.service.definition.builtin.UslSncEditJoinRecord;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.ui.view.TabularViewCustomizerContext;
import com.valbenia.ui.view.TabularViewCustomizerHelper;
import com.valbenia.ui.view.ViewPublicationName;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;

public final class SncUtils
{
	/**
	 * True only on the initial event of a request launched from an association; the
	 * finite-state-machine initial-event test runs only once the association check has passed.
	 */
	public static final boolean isInitialCallFromSnc(UIBuilder aBuilder)
	{
		if(!SncSpecificParameter.Helper.isCalledFromAssociation(aBuilder))
		{
			return false;
		}
		return FSMTransitionsHelper.isInitialEvent(aBuilder);
	}
	
	/**
	 * Outside a sub-session the answer is false without reading any action; inside one, the Snc
	 * action stored for this context decides, through the SncAction overload.
	 */
	public static final boolean isSncTargetTableOpenedInCurrentSubSession(ManagerContext managerContext)
	{
		if(!managerContext.getSession().isSubSession())
		{
			return false;
		}
		SncAction action = SncSpecificParameter.Helper.getAction(managerContext);
		return isSncTargetTableOpenedInCurrentSubSession(action);
	}
	
	/**
	 * True for GRID_EDIT, OPEN_FILTERS and OPEN. Any other action, including null, gives false,
	 * because equals is called on the constants and not on the argument.
	 */
	public static final boolean isSncTargetTableOpenedInCurrentSubSession(SncAction action)
	{
		return SncAction.GRID_EDIT.equals(action) || SncAction.OPEN_FILTERS.equals(action) || SncAction.OPEN.equals(action);
	}
	
	/**
	 * Looks for the Snc parameter on the request first and falls back to the session, passing
	 * false as the second argument. Whichever parameter is found supplies both the table name and
	 * the origin session, and the origin session's manager context then resolves the sub-table.
	 */
	public static final SubTableManagerContext getSubTableManagerContext(UIBuilder builder)
	{
		String tableName = null;
		SncSpecificParameter parameterFromRequest = SncSpecificParameter.Helper.getParameterFromRequest(builder);
		// The builder's own session is the default origin when no parameter is found; tableName
		// then stays null and the method returns null anyway.
		SessionImpl originSession = builder.getSession();
		if(parameterFromRequest != null)
		{
			tableName = parameterFromRequest.getTableName();
			originSession = SncSpecificParameter.Helper.getOriginSession(parameterFromRequest, builder.getSession());
		}
		else
		{
			parameterFromRequest = SncSpecificParameter.Helper.getParameterFromSession(builder.getSession(), false);
			if(parameterFromRequest != null)
			{
				tableName = parameterFromRequest.getTableName();
				originSession = SncSpecificParameter.Helper.getOriginSession(parameterFromRequest, builder.getSession());
			}
		}
		// With an empty or missing table name no Snc sub-table can be located, so callers get null
		// instead of a lookup on the manager context.
		if (StringUtils.isEmpty(tableName))
		{
			return null;
		}
		ManagerContext managerContext = ManagerContext.getManagerContext(originSession);
		return managerContext.getSubTableManagerContext(tableName);
	}

	/**
	 * Does nothing when the builder carries no resolvable Snc sub-table.
	 */
	public static final void refreshAssociatedObjects(ManagerContext managerContext, UIBuilder builder)
	{
		SubTableManagerContext sncTableManagerContext = getSubTableManagerContext(builder);
		if(sncTableManagerContext == null)
		{
			return;
		}
		refreshAssociatedObjects(sncTableManagerContext.getAssociation(), sncTableManagerContext, managerContext);
	}
	
	/**
	 * Refreshes the modal contexts up the session chain first, then the association sub-table
	 * itself.
	 */
	public static final void refreshAssociatedObjects(AssociationLink association, SubTableManagerContext assoTableManagerContext, ManagerContext managerContext)
	{
		refreshIfSncFromModal(association, assoTableManagerContext, managerContext);
		// For an inverse table reference only the cursor and the selection are refreshed; the
		// pre-filter is not rebuilt.
		if(association.isTableRefInverse())
		{
			assoTableManagerContext.getCursor().refreshIfNeeded();
			assoTableManagerContext.getRecordsSelection().refreshSelectedRecords();
			return;
		}
		// The filter on the target table is derived from the sub-table's parent record and
		// session. It is set before the selection refresh so the selection reflects the new
		// filter.
		AdaptationFilter anAssociationPreFilter = SncAssociationUIHelper.getAdaptationFilterOnTargetTable(association, assoTableManagerContext.getParentRecord(), assoTableManagerContext.getSession());
		assoTableManagerContext.setAssociationPreFilter(anAssociationPreFilter);
		assoTableManagerContext.getRecordsSelection().refreshSelectedRecords();
	}
	
	/**
	 * Recursive method, applied to the given context and then to each parent session context.
	 */
	private static final void refreshIfSncFromModal(AssociationLink association, SubTableManagerContext assoTableManagerContext, ManagerContext managerContext)
	{
		// Recursion ends when a parent context is null. At each level where the Snc target table
		// is opened in the sub-session, the same pre-filter is applied and the selection and
		// cursor are refreshed.
		if(managerContext == null)
		{
			return;
		}
		if(isSncTargetTableOpenedInCurrentSubSession(managerContext))
		{
			TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
			AdaptationFilter anAssociationPreFilter = SncAssociationUIHelper.getAdaptationFilterOnTargetTable(association, assoTableManagerContext.getParentRecord(), assoTableManagerContext.getSession());
			tableManagerContext.setAssociationPreFilter(anAssociationPreFilter);
			tableManagerContext.getRecordsSelection().refreshSelectedRecords();
			tableManagerContext.getCursor().refreshIfNeeded();
		}
		refreshIfSncFromModal(association, assoTableManagerContext, managerContext.getManagerContextInParentSession());
	}
	
	/**
	 * Delegates unchanged to getSncTargetTableViewCustomizer.
	 */
	public static final TabularViewCustomizationSpec getTabularViewCustomizerForAssociationNode(CfOccurrence aRecord,
			TNode anAssociatedTNode,
			boolean disableRecordSelection,
			SncSpecificParameter sncSpecificParameter,
			TableManagerContext aSubTableContext,
			UIBuilder aBuilder)
	{
		return getSncTargetTableViewCustomizer(aRecord, anAssociatedTNode, disableRecordSelection, sncSpecificParameter, aSubTableContext, aBuilder);
	}

	public static final TabularViewCustomizationSpec getSncTargetTableViewCustomizer(CfOccurrence aRecord,
			TNode anAssociatedTNode,
			boolean disableRecordSelection,
			SncSpecificParameter sncSpecificParameter,
			TableManagerContext aSubTableContext,
			UIBuilder aBuilder)
	{
		// Takes the repository, display policy and session from the builder.
		return getSncTargetTableViewCustomizer(aRecord, anAssociatedTNode, disableRecordSelection, sncSpecificParameter, aSubTableContext, aBuilder.getRepository(), aBuilder.getDisplayPolicy(), aBuilder.getSession());
	}

	/**
	 * Builds the customizer from the record and association node. The view stays null unless the
	 * action is ATTACH and a single-table tabular view is published under the association's
	 * associate-action view name. The customizer then fills a context built on the sub-table, and
	 * the spec read back from that context is returned.
	 */
	public static final TabularViewCustomizationSpec getSncTargetTableViewCustomizer(CfOccurrence aRecord,
			TNode anAssociatedTNode,
			boolean disableRecordSelection,
			SncSpecificParameter sncSpecificParameter,
			TableManagerContext aSubTableContext,
			Repository aRepository,
			DisplayPolicyImpl aPolicy,
			SessionImpl aSession)
	{
		SncTargetTableViewCustomizer tabularViewCustomizer = new SncTargetTableViewCustomizer(disableRecordSelection, sncSpecificParameter, aRecord, anAssociatedTNode);
		TabularViewOnSingleTableDefinition view = null;
		DefaultViewProperties defaultViewProperties = anAssociatedTNode.getDefaultViewProperties();
		if(SncAction.ATTACH.equals(sncSpecificParameter.getAction()) && defaultViewProperties != null)
		{
			AssociationViewProperties associationViews = defaultViewProperties.getAssociationViews();
			if(associationViews != null)
			{
				String viewForAttach = associationViews.getViewForAssociateAction();
				// The view is looked up by publication name in the table view factory of the
				// record's home repository.
				TableViewDefinition customView = aRecord.getHome().getRepository().getFromCacheResourcesOrNull((cr) -> cr.getTableViewFactory()).findCustomViewFromPublicationName(ViewPublicationName.forName(viewForAttach));
				// A view of any other type, or no view, leaves view null.
				if(customView != null && TabularViewOnSingleTableDefinition.class.isInstance(customView))
				{
					view = (TabularViewOnSingleTableDefinition)customView;
				}
			}
		}
		// The third argument is always null here.
		TabularViewCustomizerContext tabularViewCustomizerContext = TabularViewCustomizerHelper
				.getContext(tabularViewCustomizer.getCustomizerKey(),
							aSubTableContext.getTable(),
							null,
							view,
							aRepository,
							aPolicy,
							aSession);
		tabularViewCustomizer.customize(tabularViewCustomizerContext);
		return TabularViewCustomizerHelper.getTabularViewCustomizerSpec(tabularViewCustomizerContext);
	}
	
	/**
	 * Mirrors the target-table version for the source table: the custom view applies only to MOVE
	 * and comes from the view for the move action. That view is looked up in the sub-table
	 * context's home repository, while the repository, policy and session passed to the context
	 * come from the builder.
	 */
	public static final TabularViewCustomizationSpec getSncSourceTableViewCustomizer(TNode anAssociatedTNode,
			boolean disableRecordSelection,
			SncSpecificParameter sncSpecificParameter,
			TableManagerContext aSubTableContext,
			UIBuilder aBuilder)
	{
		SncSourceTableViewCustomizer tabularViewCustomizer = new SncSourceTableViewCustomizer(disableRecordSelection, sncSpecificParameter, anAssociatedTNode);
		TabularViewOnSingleTableDefinition view = null;
		DefaultViewProperties defaultViewProperties = anAssociatedTNode.getDefaultViewProperties();
		if(SncAction.MOVE.equals(sncSpecificParameter.getAction()) && defaultViewProperties != null)
		{
			AssociationViewProperties associationViews = defaultViewProperties.getAssociationViews();
			if(associationViews != null)
			{
				String viewForMove = associationViews.getViewForMoveAction();
				TableViewDefinition customView = aSubTableContext.getHome().getRepository().getFromCacheResourcesOrNull((cr) -> cr.getTableViewFactory()).findCustomViewFromPublicationName(ViewPublicationName.forName(viewForMove));
				if(customView != null && TabularViewOnSingleTableDefinition.class.isInstance(customView))
				{
					view = (TabularViewOnSingleTableDefinition)customView;
				}
			}
		}
		TabularViewCustomizerContext tabularViewCustomizerContext = TabularViewCustomizerHelper
				.getContext(tabularViewCustomizer.getCustomizerKey(),
							aSubTableContext.getTable(),
							null,
							view,
							aBuilder.getRepository(),
							aBuilder.getDisplayPolicy(),
							aBuilder.getSession());
		tabularViewCustomizer.customize(tabularViewCustomizerContext);
		return TabularViewCustomizerHelper.getTabularViewCustomizerSpec(tabularViewCustomizerContext);
	}

	/**
	 * Writes a JSON object with a "messages" array to the builder; each entry carries a localized
	 * message and a severity string. Items are read only when the validation context has global
	 * errors, and items with a subject are skipped. With no global errors the output is
	 * {"messages":[]}.
	 */
	protected static final void buildSncAjaxResponse(UIBuilder builder)
	{
		JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
		JsonArrayBuilder messages = Json.createArrayBuilder();
		ValidationContext validationContext = builder.getValidationContext();
		if(validationContext.hasGlobalErrors())
		{
			// try-with-resources closes the iterator even if building a message fails.
			try(ValidationItemsIterator iterator = validationContext.getValidationItemsIterator())
			{
				while(iterator.hasNext())
				{
					ValidationItem anItem = iterator.next();
					if(anItem.getSubject() != null)
					{
						continue;
					}
					JsonObjectBuilder message = Json.createObjectBuilder();
					message.add("message", builder.getMessageLocalized(anItem.getMessage()));
					message.add("severity", anItem.getSeverity().toParsableString());
					messages.add(message);
				}
			}
		}
		jsonObjectBuilder.add("messages", messages);
		builder.add(jsonObjectBuilder.build().toString());
	}
	
	/**
	 * True only when the call comes from an association, a Snc sub-table can be resolved, its
	 * association uses a link table, and the join level is editable for the current table and the
	 * sub-table's selected record in this session.
	 */
	public static final boolean isJoinTableWithEditableAdditionalField(UIBuilder builder)
	{
		if(!SncSpecificParameter.Helper.isCalledFromAssociation(builder))
		{
			return false;
		}
		SubTableManagerContext tableManagerContext = getSubTableManagerContext(builder);
		if(tableManagerContext == null)
		{
			return false;
		}
		AssociationLink associationLink = tableManagerContext.getAssociationNode().getAssociationLink();
		if(!associationLink.isLinkTable())
		{
			return false;
		}
		ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		// The main context's selected record is converted to a CfOccurrence for the editability
		// check.
		boolean joinLevelEditable = UslSncEditJoinRecord.isJoinLevelEditable(associationLink,managerContext.getTableManagerContext().getTable(),AdaptationBridge.toCfOccurrence(tableManagerContext.getMainCfContext().getSelectedRecordAdaptation()), managerContext.getSession());
		return joinLevelEditable;
	}
	/**
     * This method returns true if the origin association uses a link table without a specific target dataspace
     * and the newly created record should be attached automatically.
     */
    public static boolean mayCreateAndAttachRecordInSameTransaction(ManagerContext aManagerContext, UIBuilder aBuilder)
    {
            UIAssociationNode originComponent = SncSpecificParameter.Helper.getOriginComponent(aBuilder);
            if(originComponent == null)
            {
            	return false;
            }
            AssociationLink associationLink = originComponent.getAssociatedTNode().getAssociationLink();
            if (!associationLink.isLinkTable())
            {
                    return false;
            }
            // Reached only for link-table associations, which this cast treats as
            // SncAssociationLinkTable.
            SncAssociationLinkTable sncAssociationLinkTable = (SncAssociationLinkTable) associationLink;
            HomeKey targetTableDataspace = sncAssociationLinkTable.getTargetDataSpace();
            // A set target dataspace rules out create-and-attach in one transaction; only a null
            // dataspace passes on.
            if (targetTableDataspace != null)
            {
                    return false;
            }

            // The callee repeats the origin-component and link-table checks before its own tests.
            return shouldAutomaticallyAttachNewRecord(aManagerContext, aBuilder);
    }

    /**
     * This method return true of we are in the context of a create modal of a many to many target table/tableRef.
     */
    public static boolean shouldAutomaticallyAttachNewRecord(ManagerContext managerContext, UIBuilder builder)
    {
            UIAssociationNode originComponent = SncSpecificParameter.Helper.getOriginComponent(builder);
            if(originComponent == null)
            {
            	return false;
            }
            AssociationLink associationLink = originComponent.getAssociatedTNode().getAssociationLink();
            if (!associationLink.isLinkTable())
            {
                    return false;
            }
            // Proceeds only when the association's table node is the table shown by the current
            // manager context.
            if(!associationLink.getTableNode().equals(managerContext.getTableManagerContext().getTable().getTableNode()))
            {
            	return false;
            }
            // Editable additional fields on the join record rule out automatic attach.
            if(isJoinTableWithEditableAdditionalField(builder))
            {
                    return false;
            }

            SncAction sncAction = SncSpecificParameter.Helper.getAction(managerContext);
            // The last test passes for a CREATE action, or when the Snc target table is opened in
            // the current sub-session.
            return SncAction.CREATE.equals(sncAction) || isSncTargetTableOpenedInCurrentSubSession(managerContext);
    }
}
