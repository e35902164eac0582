/*
 * Decides whether an import into the current table may go ahead. It reads the requested file type
 * from the request and picks the CSV or XML import service from it. It then builds a service
 * invocation context for the table and asks the session permissions whether that service is
 * enabled. When the service is disabled it adds an error message and returns false; otherwise it
 * stores the file type on the table manager context and returns true.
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
import com.valbenia.userservice.permission.UserServicePermission;

public final class _prepareTableImport extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

    ServiceKey sKey;

    String fileType = context.getOptionalRequestParameterValue(UslAbstractImportExport.IMPORTEXPORT_TYPE.getName());

    // Calling equalsIgnoreCase on the constant tolerates a null parameter. Any value other than
    // the CSV type selects XML import, so "csv" or "CSV" gives CSV while "xml", "json" or a
    // missing parameter all give XML.
    if (UslAbstractImportExport.FILE_TYPE_CSV.equalsIgnoreCase(fileType)) {
      sKey = ServiceKey.IMPORT_FROM_CSV;
    } else {
      sKey = ServiceKey.IMPORT_FROM_XML;
    }

    // The invocation context is built for the table alone; its third argument is null.
    ServiceInvocationContextImpl<? extends EntitySelection> aServiceInvocationContext = ServiceInvocationContextFactory.createContextForTable(tableManagerContext.getTable(),
        managerContext.getSession(),
        null);

    // The permission is checked against the import service chosen above, so CSV and XML imports
    // can be allowed or denied independently.
    UserServicePermission serviceDeletePermission = managerContext.getSessionPermissions().getUserServicePermissionForContext(null, sKey, aServiceInvocationContext);

    if (serviceDeletePermission.isDisabled()) {
      UserMessage disabledReason = serviceDeletePermission.getDisabledReason();
      // A disabled permission may carry no reason, in which case the generic access-denied title
      // is reported instead.
      if (disabledReason != null) {
        context.addErrorMessage(disabledReason);
      } else {
        context.addErrorMessage(UiMessages.get_UIAccessDenied_Title());
      }
      return false;
    } else {

      // The raw request value is stored, not the chosen service key, so a missing parameter stores
      // null even though XML import was the one checked.
      tableManagerContext.setImportExportFileType(fileType);
      return true;
    }
  }
}
