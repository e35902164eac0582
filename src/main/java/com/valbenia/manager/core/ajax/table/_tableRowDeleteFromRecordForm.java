/*
 * Deletes one record from within a record form and chooses the state the interface moves to next.
 * The table context and the target record are resolved the same way as in _tableRowDelete. It then
 * checks the mass-delete user service permission for a single-record invocation context. If
 * allowed, it deletes through the association's sub-table context when the request comes from an
 * association, or directly on the table context otherwise. Afterwards the cursor is refreshed, the
 * selection is cleared on success, and associated objects are refreshed. A null state path keeps
 * the form in place only inside a nested service with a selected or new record; every other exit
 * leads to the root state of the current functional category.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.MalformedXPathExpressionException;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncAssociationAbstractImpl;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.permission.UserServicePermission;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

/**
 * Ajax call: Delete a record from a table using a dynamic rule from a record form.
 *
 */
public final class _tableRowDeleteFromRecordForm extends ManagerDynamicRule {

    @Override
    public StatePath getStatePath(final StatePathFunctionContext context, final ManagerContext internalContext) {
        final String tableName = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_TABLE_NAME);

        TableManagerContext tableManagerContext;
        if (StringUtils.isEmpty(tableName)) {
            tableManagerContext = internalContext.getTableManagerContext();
        } else {
            tableManagerContext = internalContext.getTableManagerContext(tableName);
        }

        // Redirect to root state if there is nothing to display
        if (tableManagerContext == null) {
            // No table context means nothing to delete, so the user is sent to the root state
            // without an error message.
            return getRootStatePathForCurrentFunctionalCategory(internalContext, context);
        }

        final CfOccurrence occurrenceToDelete = getTargetRecord(tableManagerContext, context);
        if (occurrenceToDelete == null) {
            // Adds the generic no-focused-record message only if no error was recorded earlier in
            // the request, then leaves for the root state.
            if (!context.hasErrors()) {
                context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NoFocusedRecord());
            }
            return getRootStatePathForCurrentFunctionalCategory(internalContext, context);
        }

        final ServiceKey serviceDeleteForPrimary = ServiceKey.MASSDELETE;

        // The mass-delete permission is evaluated against an invocation context built for this one
        // record.
        final ServiceInvocationContextImpl<? extends EntitySelection> aServiceInvocationContext =
                ServiceInvocationContextFactory.createContextForSingleRecord(occurrenceToDelete, internalContext.getSession(), null);
        final UserServicePermission serviceDeletePermission =
                internalContext.getSessionPermissions().getUserServicePermissionForContext(null, serviceDeleteForPrimary,
                        aServiceInvocationContext);

        // If Service is disable then error message and redirect to home.
        if (serviceDeletePermission.isDisabled()) {
            // A disabled service blocks the delete. The service's own reason is shown when it
            // gives one; otherwise the generic access-denied title is shown.
            final UserMessage disabledReason = serviceDeletePermission.getDisabledReason();
            if (disabledReason != null) {
                context.addErrorMessage(disabledReason);
            } else {
                context.addErrorMessage(UiMessages.get_UIAccessDenied_Title());
            }
            return getRootStatePathForCurrentFunctionalCategory(internalContext, context);
        }

        // Get builder
        final UIBuilder builder = _rulePackageBridge.getUIBuilder(context);

        // Delete the record: through the association if called from one, else directly
        if (SncSpecificParameter.Helper.isCalledFromAssociation(builder)) {
            // deleteRecords takes an array, so the single record is wrapped in a one-element
            // array.
            final CfOccurrence[] occTab = new CfOccurrence[1];
            occTab[0] = occurrenceToDelete;

            SncSpecificParameter parameter = SncSpecificParameter.Helper.getParameter(builder);
            // The sub-table context is found by the table name carried in the association
            // parameter, not by the request's table-name parameter, and its association node
            // supplies the link cast to SncAssociationAbstractImpl.
            SubTableManagerContext subTableManagerContext = internalContext.getSubTableManagerContext(parameter.getTableName());
            TNode associationNode = subTableManagerContext.getAssociationNode();
            SncAssociationAbstractImpl association = (SncAssociationAbstractImpl) associationNode.getAssociationLink();

            subTableManagerContext.deleteRecords(occTab, association, internalContext, builder);
        } else {
            tableManagerContext.executeDelete(occurrenceToDelete, context, "Set record to deleted " + occurrenceToDelete.toStringId());
        }

        // The main table context's cursor is refreshed on both delete paths, including the
        // association one.
        tableManagerContext.getCursor().refreshIfNeeded();

        // If ok, reset currently selected record
        if (!context.hasErrors()) {
            tableManagerContext.resetSelectedRecord();
        }

        // Associated objects are refreshed even when the delete added errors.
        SncUtils.refreshAssociatedObjects(internalContext, _rulePackageBridge.getUIBuilder(context));

        // If we are in a nested service, we never return any state path in order to stay in
        // the nested service pane and to display the refreshed form.

        final SessionImpl session = internalContext.getSession();
        // Is nested service
        if ((session.isInitialRequestAuthentication() || session.isSubSession())
                // And a selection exists
                && internalContext.getInitialRequestSessionSelection().isRecordSelectedOrCreatingNew()) {
            // Reached only when both conditions hold: the session is a sub-session or uses
            // initial-request authentication, and the initial-request selection has a record
            // selected or is creating one. Any other session falls through to the root state path.
            return null;
        }

        // return default root state path
        return getRootStatePathForCurrentFunctionalCategory(internalContext, context);
    }

	/**
	 * Get targeted record from parameters.
	 *
	 *
	 * @param pTableManagerContext primary table manager context
	 * @param pExpressionContext expression context
	 * @return target record or null if not found
	 */
	public final CfOccurrence getTargetRecord(final TableManagerContext pTableManagerContext, final ExpressionContext pExpressionContext) {
		// Same four-parameter lookup as in _tableRowDelete: branch to home, instance name to
		// adaptation, optional content type to the content searched, and XPath to table path plus
		// row predicate. Any failed step returns null.
		final String branchName = pExpressionContext.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_BRANCH);
		final String adaptationName = pExpressionContext.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_INSTANCE);
		final String adaptationTypeName = pExpressionContext.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_CONTENT_TYPE);
		final String targetTableXPath = pExpressionContext.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_XPATH);

		// Get home
		final AdaptationHome home = pTableManagerContext.getMainCfContext().getRepository()
				.lookupHome(HomeKey.forBranchName(branchName));
		if (home == null) {
			return null;
		}

		// Get adaptation
		final Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(adaptationName));
		if (adaptation == null) {
			return null;
		}

		// Select the 'ValueContext' to get an adaptation (a PRIMARY adaptation for example)
		CfContent vc;
		// An empty content type searches the found adaptation itself; a non-empty one is parsed as
		// a flag and selects the matching adaptation of the same dataset.
		if (StringUtils.isEmpty(adaptationTypeName)) {
			vc = (CfContent) adaptation;
		} else {
			CfContentType contentType = CfContentType.parseFlag(adaptationTypeName);
			vc = ((CfContent) adaptation).getDataset().getAdaptation(contentType);
		}

		final Path tablePath;
		final String rowPredicate;
		try {
			tablePath = XPathUtils.getTablePath(targetTableXPath);
			rowPredicate = XPathExpressionUtils.extractPredicateExpression(targetTableXPath);
		} catch (MalformedXPathExpressionException e) {
			// A malformed XPath counts as no target record rather than as an error of its own.
			return null;
		}

		// Table
		final AdaptationTable adpTable = vc.getTable(tablePath);
		// A table path that does not exist in the chosen content also yields null.
		if (adpTable == null) {
			return null;
		}

		// Lookup record
		CfOccurrence cfOcc = (CfOccurrence) adpTable.lookupFirstRecordMatchingPredicate(true, rowPredicate, true);
		return cfOcc;
	}

	
}
