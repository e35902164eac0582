/*
 * Runs the table-row action that switches a record to overwriting mode. `execute` picks the table
 * context, either the one named by a request parameter or the default, and asks `getTargetRecord`
 * for the record. It then screens the record's mode and checks the session's OVERWRITE service
 * permission. For an inherited record it creates content directly, then refreshes the parent
 * session's table context and the cursor. `getTargetRecord` uses the current selection or focus
 * when no XPath parameter is sent. Otherwise it resolves dataspace, dataset, optional content
 * type, table path and record predicate from request parameters.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.MalformedXPathExpressionException;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.permission.UserServicePermission;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

public final class _tableRowOverwrite extends _tableRowInheritance {
   /**
    * Every early return below leaves the context's message list as the only signal to the caller;
    * the method itself returns nothing.
    */
   @Override
   public void execute(final ActionContext context, final ManagerContext managerContext) {
      TableManagerContext tableManagerContext;
      // An absent or empty table-name parameter means the default table context; any other value
      // is looked up by name.
      final String tableName = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_TABLE_NAME);
      if (StringUtils.isEmpty(tableName)) {
         tableManagerContext = managerContext.getTableManagerContext();
      } else {
         tableManagerContext = managerContext.getTableManagerContext(tableName);
      }

      // No table context means there is nothing to act on, so the method returns without adding an
      // error.
      if (tableManagerContext == null) {
         return;
      }

      final CfOccurrence contentOccurrence = getTargetRecord(tableManagerContext, context);
      if (contentOccurrence == null) {
         // The no-focused-record message is added only if no error is already on the context, so a
         // failure reported earlier is not followed by a second, less precise one.
         if (!context.hasErrors()) {
            context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NoFocusedRecord());
         }
         return;
      }

      // An occulted record is refused with an explicit error.
      if (contentOccurrence.isModeOcculting()) {
         context.addErrorMessage(RulesMessages.get_HesChecker_Record_Overwrite_Error_OccultedRecord());
         return;
      }

      // A record already in overwriting mode needs no change, so this returns with no message and
      // no cursor refresh.
      if (contentOccurrence.isModeOverwriting()) {
         return;
      }

      // Permission is evaluated for this single occurrence in the current session, so the check
      // can differ per record.
      final ServiceInvocationContextImpl<RecordEntitySelection> aServiceInvocationContext = ServiceInvocationContextFactory.createContextForSingleRecord(contentOccurrence,
            managerContext.getSession(),
            null);

      final UserServicePermission servicePermission = managerContext.getSessionPermissions()
            .getUserServicePermissionForContext(null,
                  ServiceKey.OVERWRITE,
                  aServiceInvocationContext);

      // The permission's own disabled reason is preferred; the generic access-denied title is the
      // fallback when none is given.
      if (servicePermission.isDisabled()) {
         final UserMessage disabledReason = servicePermission.getDisabledReason();
         if (disabledReason != null) {
            context.addErrorMessage(disabledReason);
         } else {
            context.addErrorMessage(UiMessages.get_UIAccessDenied_Title());
         }
         return;
      }

      // The order matters: content is created first, then the parent session's table context is
      // refreshed, then this cursor, so both views read the new state.
      if (contentOccurrence.isModeInherit()) {
         tableManagerContext.executeCreateContentDirectly(contentOccurrence, context);
         refreshTableContextInParentSession(managerContext);
         tableManagerContext.getCursor().refreshIfNeeded();
         return;
      }

      if ((contentOccurrence.isEditionUpdate() && contentOccurrence.isModeOcculting())
            || (contentOccurrence.isEditionDelete() && contentOccurrence.isModeOverwriting())) {
         tableManagerContext.getCursor().refreshIfNeeded();
         return;
      }

      if (contentOccurrence.isModeOcculting()) {
         tableManagerContext.executeDelete(context,
               "Preparing occurrence overwriting " + tableManagerContext.getContentOccurrence().toStringId());
         if (context.hasErrors()) {
            return;
         }

         tableManagerContext.executeCreateContentDirectly(contentOccurrence, context);
         refreshTableContextInParentSession(managerContext);
         tableManagerContext.getCursor().refreshIfNeeded();
         return;
      }

      // Reached when the record fits none of the modes handled above; the generic invalid-request
      // error is added unless an error is already present, and the cursor is still refreshed.
      if (!context.hasErrors()) {
         context.addErrorMessage(CommonMessages.get_Request_Invalid());
      }
      tableManagerContext.getCursor().refreshIfNeeded();
   }

   /**
    * Returns null when any lookup step fails, and `execute` turns that null into the
    * no-focused-record error.
    */
   public final CfOccurrence getTargetRecord(final TableManagerContext tableManagerContext, final ExpressionContext context) {

      final String dataSpaceKey = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_BRANCH);
      final String dataSetReference = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_INSTANCE);
      final String contentType = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_CONTENT_TYPE);
      final String xpath = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_XPATH);

      // Without an XPath parameter, the record comes from the table's own selection or focus, and
      // the dataspace, dataset and content-type parameters are ignored.
      if (StringUtils.isEmpty(xpath)) {

         if (tableManagerContext.getRecordsSelection().isOneRecordSelected()) {
            try {
               // Asking for exactly one record raises the caught exception if the selection count
               // no longer equals one; it is logged as a front-end error and null is returned.
               final CfOccurrence record = tableManagerContext.getRecordsSelection().getSelectedRecordsArrayForExpectedSize(1)[0];
               // The chosen record is registered on the request for delayed selection before being
               // returned.
               context.getRequestContext().setForDelayedSelect(record);
               return record;
            } catch (final TableRecordsSelection_InvalidNumberOfSelectedRecords ex) {
               VM.log.frontEndError(ex.getLocalizedMessage(), context.getSession().getUserSession());
               return null;
            }

         }
         // With no single selected record, the focused content occurrence is used, which may
         // itself be null.
         return tableManagerContext.getContentOccurrence();

      }

      // The dataspace is found by branch name; an unknown branch yields a null home and hence a
      // null result.
      final AdaptationHome home = tableManagerContext.getMainCfContext().getRepository()
            .lookupHome(HomeKey.forBranchName(dataSpaceKey));
      if (home == null) {
         return null;
      }

      final Adaptation dataSet = home.findAdaptationOrNull(AdaptationName.forName(dataSetReference));
      if (dataSet == null) {
         return null;
      }

      final CfContent instance;
      // With no content-type parameter, the dataset itself is used; otherwise the dataset's
      // adaptation for the parsed content-type flag replaces it.
      if (StringUtils.isEmpty(contentType)) {
         instance = (CfContent) dataSet;
      } else {
         instance = (CfContent) ((CfContent) dataSet).getDataset().getAdaptation(CfContentType.parseFlag(contentType));
      }

      final Path nodePath;
      final String recordPredicate;
      // The table path and the record predicate both come from the same XPath string; a malformed
      // expression gives null rather than an error message.
      try {
         nodePath = XPathUtils.getTablePath(xpath);
         recordPredicate = XPathExpressionUtils.extractPredicateExpression(xpath);
      } catch (final MalformedXPathExpressionException ex) {
         return null;
      }

      final AdaptationTable table = instance.getTable(nodePath);
      if (table == null) {
         return null;
      }

      // Only the first record matching the predicate is returned, cast to an occurrence.
      return(CfOccurrence) table.lookupFirstRecordMatchingPredicate(true, recordPredicate, true);

   }
}
