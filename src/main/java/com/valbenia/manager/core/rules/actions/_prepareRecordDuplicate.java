/*
 * Prepares the duplicate user service for a table. It checks the duplicate permission, finds the
 * single record to copy and rejects records that are unavailable or occulted. It then focuses the
 * cursor on that record, sets the table up for a delayed content copy and selects the duplicate
 * service. The record is the current record when one is selected; otherwise it comes from the
 * table's records selection, which must then hold exactly one record.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.TableAction;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.permission.UserServicePermission;

public final class _prepareRecordDuplicate extends ManagerActionRule
{



  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    // The table context is used without a null check, so this action expects the current node to
    // be a table.
    TableManagerContext tableManagerContext=managerContext.getTableManagerContext();

    ServiceInvocationContextImpl<TableViewEntitySelection> aServiceInvocationContext=ServiceInvocationContextFactory.createContextForTable(tableManagerContext.getTable(),managerContext.getSession(),null);
    UserServicePermission servicePermission=managerContext.getSessionPermissions().getUserServicePermissionForContext(null,ServiceKey.DUPLICATE,aServiceInvocationContext);
    // A denied permission shows its own reason when it has one, and otherwise a generic
    // access-denied title.
    if (servicePermission.isDisabled())
      {
        UserMessage disabledReason=servicePermission.getDisabledReason();
        if (disabledReason!=null)
          context.addErrorMessage(disabledReason);
        else
          context.addErrorMessage(UiMessages.get_UIAccessDenied_Title());
        return;
      }


    Adaptation record;
    
    if (managerContext.isRecordSelected())
      {
        // A single record: normal case
        record=managerContext.getSelectedRecordAdaptation();
      }
    else
      {
        // No current record: look at the records selection of the table
        TableRecordsSelection recordsSelection=tableManagerContext.getRecordsSelection();
        // When the table selection is empty too, this falls back to the selected record, which may
        // be null and is rejected below.
        if (recordsSelection.getNumberOfSelectedRecords()<=0)
          {
            // Nothing selected in the table either
            record=managerContext.getSelectedRecordAdaptation();
          }
        else
          {
            // Records selected in the table: exactly one is expected
            Request request=recordsSelection.getRequestOnSelectedRecords();
            // The result is closed in the finally block, even on the early return inside the try.
            RequestResult selectedOccurrences=request.execute();
            try
            {
              record=selectedOccurrences.nextAdaptation();
              // An empty result is rejected, and so is one with two or more records, so only a
              // selection of exactly one record passes.
              if (record==null||
                  selectedOccurrences.isSizeGreaterOrEqual(2))
                {
                  context.addErrorMessage(UiMessages.get_UITableEditor_Action_Qty_One_Error());
                  return;
                }
            }
            finally
            {
              selectedOccurrences.close();
            }
          }
      }

    // Only the paths that read the selected record can reach this point with null, because the
    // selection path has already returned on null.
    if (record==null)
      {
        // No record to duplicate
        context.addErrorMessage(UiMessages.get_UITableEditor_Action_Qty_One_Error());
        return;
      }

    CfOccurrence recordContent=AdaptationBridge.toCfOccurrence(record);

    // Availability is checked before occulting, and each produces its own error naming the
    // duplicate action.
    if (recordContent.isNotAvailable())
      {
        context.addErrorMessage(CompilationMessages.get_Perm_Table_Action_Reason_Occurrence_NotAvailable(Severity.ERROR,TableAction.DUPLICATE.getLabel()));
        return;
      }

    if (recordContent.isModeOcculting())
      {
        context.addErrorMessage(CompilationMessages.get_Perm_Table_Action_Reason_Occurrence_Mode_IsOccult(Severity.ERROR,TableAction.DUPLICATE.getLabel()));
        return;
      }

    ViewsContext viewsContext=tableManagerContext.getViewsContext();
    viewsContext.resetForFindNext();

    // The cursor is focused on the chosen record's primary key, whichever path found the record.
    tableManagerContext.getCursor().setFocusedPrimaryKey(record.getOccurrencePrimaryKey());

    tableManagerContext.setForDelayedContentCopy(context);

    // The service is selected only after every check has passed and the copy has been set up.
    managerContext.getHesSessionSelection().setNewService(ServiceKey.DUPLICATE);

  }


}
