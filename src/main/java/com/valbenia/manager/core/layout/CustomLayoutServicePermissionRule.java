/*
 * Enables the service only when the session's permissions for the selected table grant read-write
 * access; any other access level yields a disabled permission. The session is cast to SessionImpl,
 * so it must be that type.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.SessionImpl;
import com.valbenia.permissions.internal.AcfTablePermissions;
import com.valbenia.ui.selection.TableEntitySelection;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

public final class CustomLayoutServicePermissionRule<S extends TableEntitySelection>
  implements ServicePermissionRule<S>
{
  @Override
  public UserServicePermission getPermission(ServicePermissionRuleContext<S> aContext)
  {
    SessionImpl sessionImpl = (SessionImpl) aContext.getSession();
    AcfTablePermissions tablePermissions = sessionImpl
      .getPermissionsManager().getTablePermissions(aContext.getEntitySelection().getTable());
    // Read-only or hidden access both fall through to the disabled result.
    if (tablePermissions.access().isReadWrite())
    {
      return UserServicePermission.getEnabled();
    }
    return UserServicePermission.getDisabled();
  }
}
