/*
 * Decides whether the grid editor service may run on a table view, and whether new rows may be
 * created while editing in the grid. It fills in the two hooks of the abstract rule: one reads the
 * manager context held by the user session, the other the table context that manager context
 * holds.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.text.UserMessage;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.permission.UserServicePermission;

/**
 * Service Grid Editor - Default Implementation
 *
 *
 */
public final class GridEditorServicePermissionRule<S extends TableViewEntitySelection>
		extends
		AbstractGridEditorServicePermissionRule<S>
{
    @Override
    protected UserServicePermission checkIsAllowedByView(
                                                         S entitySelection,
                                                         SessionImpl session)
    {
        // The session context is cast to ManagerContext, so this rule needs a session whose
        // context is one.
        final ManagerContext managerContext = (ManagerContext) session.getUserSession().getSessionContext();
        if (!managerContext.isGridEditingAllowedOnTable())
            return UserServicePermission.getDisabled(UserMessage.createWarning("The current view does not allow this feature."));
        return UserServicePermission.getEnabled();
    }

    @Override
    protected final boolean isCreateAllowed(
                                            S entitySelection,
                                            ManagerContext managerContext)
    {
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        // Create is offered only when the table has an add-row button; the grid-editing flag below
        // can still turn it off.
        final boolean createPermissionOnTable = MenuButtonUtils.getButtonRowAddOrNullForTable(tableManagerContext) != null;
        if (!createPermissionOnTable)
            return false;
        return !managerContext.isCreateOrDuplicateDisabledInGridEditing();
    }
}
