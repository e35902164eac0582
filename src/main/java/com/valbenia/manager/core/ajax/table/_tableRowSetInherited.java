/*
 * Runs the table-row action that sets a record back to inherited. `execute` resolves the table
 * context, gets the record through `getTargetRecord` and requires both the record and its parent
 * occurrence. It skips records that are already inherited and checks the session's INHERIT service
 * permission. It then deletes the record's own content by adaptation name and refreshes either the
 * parent session or the cursor, depending on the incoming event. `getTargetRecord` mirrors the
 * overwrite lookup, but in table call mode it first registers the current session selection for
 * delayed select.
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
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.service.definition.builtin.UslInherit;
import com.valbenia.userservice.permission.UserServicePermission;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

public final class _tableRowSetInherited extends _tableRowInheritance {

   /**
    * All outcomes are reported through messages on the action context; the method itself returns
    * nothing.
    */
   @Override
   public void execute(final ActionContext context, final ManagerContext managerContext) {

      final TableManagerContext tableManagerContext;
      // An empty or missing table-name parameter selects the default table context; otherwise the
      // named one is used, and null ends the action silently.
      final String tableName = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_TABLE_NAME);
      if (StringUtils.isEmpty(tableName)) {
         tableManagerContext = managerContext.getTableManagerContext();
      } else {
         tableManagerContext = managerContext.getTableManagerContext(tableName);
      }

      if (tableManagerContext == null) {
         return;
      }

      final CfOccurrence contentOccurrence = getTargetRecord(tableManagerContext, context);
      // A missing record and a record without a parent occurrence both get the parent-not-found
      // message, and it is added even if the context already holds errors.
      if (contentOccurrence == null) {
         context.addErrorMessage(RulesMessages.get_HesChecker_Record_Inherit_ParentRecord_NotFound());
         return;
      }

      if (contentOccurrence.getParentOccurrence() == null) {
         context.addErrorMessage(RulesMessages.get_HesChecker_Record_Inherit_ParentRecord_NotFound());
         return;
      }

      // An already inherited record needs no change, so this returns with no message and no
      // refresh.
      if (contentOccurrence.isModeInherit()) {
         return;
      }

      final ServiceInvocationContextImpl<RecordEntitySelection> aServiceInvocationContext = ServiceInvocationContextFactory.createContextForSingleRecord(contentOccurrence,
            managerContext.getSession(),
            null);

      // The INHERIT permission is evaluated for this single occurrence in the current session.
      final UserServicePermission servicePermission = managerContext.getSessionPermissions()
            .getUserServicePermissionForContext(null,
                  ServiceKey.INHERIT,
                  aServiceInvocationContext);

      if (servicePermission.isDisabled()) {
         // The permission's own disabled reason is preferred over the generic access-denied title.
         final UserMessage disabledReason = servicePermission.getDisabledReason();
         if (disabledReason != null) {
            context.addErrorMessage(disabledReason);
         } else {
            context.addErrorMessage(UiMessages.get_UIAccessDenied_Title());
         }
         return;
      }

      // Inheritance is restored by deleting the record's content by adaptation name, with a label
      // that carries the record's id.
      tableManagerContext.executeDelete(contentOccurrence.getAdaptationName(),
            "Set record to Inherited " + contentOccurrence.toStringId(),
            context);
      // When the action comes from the record-edition event, the parent session's table context is
      // refreshed through the main context; any other event only refreshes this cursor.
      if (UslInherit.table_records_setInherit_fromRecordEdition.equals(context.getIncomingEventName())) {
         refreshTableContextInParentSession(tableManagerContext.getMainCfContext());
      } else {
         tableManagerContext.getCursor().refreshIfNeeded();
      }

   }

   /**
    * Returns null when any lookup step fails, and `execute` reports that null as parent-not-found.
    */
   public final CfOccurrence getTargetRecord(final TableManagerContext tableManagerContext, final ExpressionContext context) {

      final String dataSpaceKey = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_BRANCH);
      final String dataSetReference = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_INSTANCE);
      final String contentType = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_CONTENT_TYPE);
      final String xpath = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_XPATH);
      // The call-mode parameter only decides whether the session selection is registered below; it
      // does not change which record is found.
      final String callMode = context.getOptionalRequestParameterValue(UslInherit.table_records_setInherit_callMode);

      // In table call mode, the current session selection's functional category, dataspace,
      // dataset and node path are registered for delayed select. This happens before any lookup,
      // so it also happens when no record is found.
      if (UslInherit.CALLMODE_TABLE.equals(callMode)) {
         final HesSessionSelection currentSelection = tableManagerContext.getMainCfContext().getHesSessionSelection();
         context.getRequestContext().setForDelayedSelect(currentSelection.getFunctionalCategory(),
               currentSelection.getDataSpaceKey(),
               currentSelection.getDataSetReference(),
               currentSelection.getNodePath());
      }

      // Without an XPath parameter, the single selected record or else the focused occurrence is
      // used; unlike the overwrite action, the record is not registered for delayed select.
      if (StringUtils.isEmpty(xpath)) {

         if (tableManagerContext.getRecordsSelection().isOneRecordSelected()) {
            try {
               // Asking for exactly one record raises the caught exception if the selection count
               // no longer equals one; it is logged and null is returned.
               return tableManagerContext.getRecordsSelection().getSelectedRecordsArrayForExpectedSize(1)[0];
            } catch (final TableRecordsSelection_InvalidNumberOfSelectedRecords ex) {
               VM.log.frontEndError(ex.getLocalizedMessage(), context.getSession().getUserSession());
               return null;
            }

         }
         // The focused content occurrence may be null, which `execute` reports as
         // parent-not-found.
         return tableManagerContext.getContentOccurrence();

      }

      // The dataspace is looked up by branch name; an unknown branch yields null.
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
      // With no content-type parameter, the dataset itself is used; otherwise the adaptation for
      // the parsed content-type flag is used.
      if (StringUtils.isEmpty(contentType)) {
         instance = (CfContent) dataSet;
      } else {
         instance = (CfContent) ((CfContent) dataSet).getDataset().getAdaptation(CfContentType.parseFlag(contentType));
      }

      final Path nodePath;
      final String recordPredicate;
      // A malformed XPath gives null rather than an error message.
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

      // Only the first record matching the predicate extracted from the XPath is returned.
      return(CfOccurrence) table.lookupFirstRecordMatchingPredicate(true, recordPredicate, true);
   }
}
