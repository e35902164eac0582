/*
 * Permission rule for grid editing reached through an association: the default tabular view of the
 * association node must allow grid editing, and creating rows is always refused.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.preferences.TabularViewOnSingleTable;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.userservice.permission.UserServicePermission;

public final class SncGridEditorServicePermissionRule<S extends AssociationEntitySelection>
		extends
		AbstractGridEditorServicePermissionRule<S>
{

    @Override
    protected UserServicePermission checkIsAllowedByView(
                                                         S entitySelection,
                                                         SessionImpl session)
    {
        // The default view properties of the association node decide; a missing tabular view
        // counts as not allowing grid editing and gives the same warning as an explicit refusal.
        final TNode associationNode = (TNode) entitySelection.getAssociationNode();
        final TabularViewOnSingleTable tabularView = associationNode.getDefaultViewProperties().getTabularView();
        if (tabularView == null || !tabularView.isAllowGridEditing())
            return UserServicePermission.getDisabled(UserMessage.createWarning("The current view does not allow this feature."));
        return UserServicePermission.getEnabled();
    }

    @Override
    protected boolean isCreateAllowed(
                                      S entitySelection,
                                      ManagerContext managerContext)
    {
        // Grid editing on an association never offers row creation, whatever the context.
        return false;
    }

}
