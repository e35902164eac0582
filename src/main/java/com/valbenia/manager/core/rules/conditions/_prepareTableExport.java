/*
 * Prepares a table export. It picks the CSV or XML export service from the requested file type and
 * checks the session's permission for it on the current table. It then records the call mode, file
 * type and default file name in the table context. A disabled permission adds its reason, or the
 * generic access-denied title, and returns false before any export setting is stored.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.builtin.UslAbstractImportExport;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.userservice.permission.UserServicePermission;

public final class _prepareTableExport extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    TableManagerContext tableContext = mContext.getTableManagerContext();
    ServiceKey sKey;
    String fileType = aContext.getOptionalRequestParameterValue(UslAbstractImportExport.IMPORTEXPORT_TYPE.getName());
    // Any value other than csv (compared ignoring case), including a missing parameter, selects
    // XML; for example "CSV" gives EXPORT_TO_CSV and null gives EXPORT_TO_XML.
    if (UslAbstractImportExport.FILE_TYPE_CSV.equalsIgnoreCase(fileType))
      sKey = ServiceKey.EXPORT_TO_CSV;
    else
      sKey = ServiceKey.EXPORT_TO_XML;
    ServiceInvocationContextImpl<? extends EntitySelection> aServiceInvocationContext = ServiceInvocationContextFactory.createContextForTable(tableContext.getTable(), mContext
        .getSession(), null);
    UserServicePermission serviceDeletePermission = mContext.getSessionPermissions()
        .getUserServicePermissionForContext(null, sKey, aServiceInvocationContext);
    if (serviceDeletePermission.isDisabled())
    {
      UserMessage disabledReason = serviceDeletePermission.getDisabledReason();
      if (disabledReason != null)
        aContext.addErrorMessage(disabledReason);
      else
        aContext.addErrorMessage(UiMessages.get_UIAccessDenied_Title());
      return false;
    }

    // Check the mode:
    String mode = aContext.getOptionalRequestParameterValue(UslAbstractImportExport.IMPORTEXPORT_CALL_MODE.getName());
    // Without an explicit mode, a selected record wins, then a non-empty table selection, and
    // otherwise the current table view is exported.
    if (mode == null)
    {
      if (mContext.isRecordSelected())
        tableContext.setExportMode(UsdServiceCallMode.RECORD);
      else if (tableContext.getRecordsSelection().getNumberOfSelectedRecords() > 0)
        tableContext.setExportMode(UsdServiceCallMode.TABLE_SELECTION);
      else
        tableContext.setExportMode(UsdServiceCallMode.TABLE_VIEW);
    } 
    else
    {
      // An explicit mode must match a constant name exactly, since valueOf throws
      // IllegalArgumentException on any other text.
      UsdServiceCallMode aServiceMode = UsdServiceCallMode.valueOf(mode);
      tableContext.setExportMode(aServiceMode);
    }
    // The raw requested type is stored, so it is null when no type was sent, even though XML was
    // chosen above.
    tableContext.setImportExportFileType(fileType);
    tableContext.setExportDefaultFileName(aContext);
    return true;
  }

}
