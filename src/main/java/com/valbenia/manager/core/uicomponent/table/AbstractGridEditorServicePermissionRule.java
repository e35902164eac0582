/*
 * Decides whether the grid-editing service is offered for a table-view selection, returning either
 * an enabled permission or a disabled one, sometimes with a message. The checks run in a fixed
 * order and the first one that fails decides the result: the selection must have a table, the
 * subclass's view check, write access on the table node, no move or attach in progress, a root
 * dataset, no forbidden nodes, and a non-empty view when creation is not allowed. Subclasses
 * supply only the view check and the create check.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.text.UserMessage;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.permissions.QueryPermissionException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;
import com.valbenia.userservice.permission.internal.ServicePermissionRuleContextImpl;

import java.util.Map;

public abstract class AbstractGridEditorServicePermissionRule<S extends TableViewEntitySelection>
  implements ServicePermissionRule<S>
{

  @Override
  public UserServicePermission getPermission(final ServicePermissionRuleContext<S> aContext)
  {

    S entitySelection = aContext.getEntitySelection();
    AdaptationTable table = entitySelection.getTable();
    if (table == null)
    {
      return UserServicePermission.getDisabled(UserMessage
          .createError("This feature is designed for a table view."));
    }

    SessionImpl session = (SessionImpl) aContext.getSession();
    Adaptation dataset = table.getContainerAdaptation();
    // The cast assumes the framework always passes this implementation class, since only it
    // exposes the manager context.
    ServicePermissionRuleContextImpl<S> aContextImpl = (ServicePermissionRuleContextImpl<S>) aContext;
    ManagerContext managerContext = (ManagerContext) aContextImpl.getManagerContext();
    // With no manager context the service is enabled before the view, read-only, dataset and
    // record checks, so none of them apply in that case.
    if (managerContext == null)
    {
      // no manager context: nothing to check
      return UserServicePermission.getEnabled();
    }

    {
      // A disabled result from the subclass is returned unchanged, keeping its own message.
      UserServicePermission check = checkIsAllowedByView(entitySelection, session);
      if (!check.isEnabled())
      {
        return check;
      }
    }

    // disabled if read only mode
    {
      AccessPermission adaptationAccessPermission = session.getPermissions()
          .getNodeAccessPermission(table.getTableNode(), dataset);
      if (adaptationAccessPermission.isReadOnly())
      { // disabled in read only mode

        return UserServicePermission
            .getDisabled(UserMessage
                .createWarning("This feature is useless on a read-only table."));
      }
    }

    SncSpecificParameter.SncAction action = SncSpecificParameter.Helper.getAction(managerContext);
    if (SncSpecificParameter.SncAction.MOVE.equals(action) || SncSpecificParameter.SncAction.ATTACH.equals(action))
    { // disabled while moving or attaching associated objects

      return UserServicePermission
          .getDisabled(UserMessage
              .createWarning("This feature is not available while moving or attaching associated objects"));
    }

    // A dataset that is not a root adaptation, for example an inheriting child dataset, is refused
    // here.
    if (!dataset.isRootAdaptation())
    {
      return UserServicePermission
          .getDisabled(UserMessage
              .createWarning("This feature available on root datasets only."));
    }

    {
      // check create permission
      boolean createPermissionOnTable = isCreateAllowed(entitySelection, managerContext);

      Request allRecords = entitySelection.getFilteredRecords();

      // check permission on all involved nodes
      Map<SchemaNode, Adaptation> schemaNodeAdaptationMap = allRecords.checkForbiddenNodes();
      // A forbidden node anywhere in the filtered request disables the service without any user
      // message.
      if (!schemaNodeAdaptationMap.isEmpty())
      {
        // disabled if some involved nodes are forbidden
        return UserServicePermission.getDisabled();
      }

      // The query is only executed when creation is refused: if creation is allowed, an empty view
      // stays enabled and no records are read.
      if (!createPermissionOnTable)
      { // disabled if table view is empty and
	// create is restricted
	RequestResult result = null;
	try
	{
	  result = allRecords.execute();
	  if (result.isEmpty())
	  {

	    return UserServicePermission
	        .getDisabled(UserMessage
	            .createWarning("This feature is useless on empty table views when create permission is not allowed."));
	  }
	}
	catch (QueryPermissionException e)
	{
	  // A permission failure while running the query also disables the service without a message.
	  return UserServicePermission.getDisabled();
	}
	finally {

	  // result stays null when execute() threw; otherwise it is closed on every path, including
	  // the early return for an empty view.
	  if (result != null)
	  {
	    result.close();
	  }
	}
      }

      return UserServicePermission.getEnabled();
    }
  }

  protected abstract boolean isCreateAllowed(
      S entitySelection,
      ManagerContext managerContext);

  protected abstract UserServicePermission checkIsAllowedByView(
      S entitySelection,
      SessionImpl session);
}
