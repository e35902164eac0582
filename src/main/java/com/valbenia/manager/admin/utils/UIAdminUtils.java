/*
 * Decides which administration state paths are common to every administration dataset and gives
 * each of them a localized title. Three paths are recognized: modules and schemas, system
 * information and user sessions. Both methods test that same set, so a path must pass
 * isCommonToAllAdminDataSet before getTitleForCommonState is called.
 */
package com.valbenia.manager.admin.utils;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.admin.fsm.AdminFsmStates;

public class UIAdminUtils
{

    /**
     * Returns true only for the three shared paths; a null path matches none of them and gives
     * false.
     */
    public static boolean isCommonToAllAdminDataSet(StatePath aStatePath)
    {
        if(AdminFsmStates.sp_admin_modulesAndSchemas.equals(aStatePath))
        {
            return true;
        }
        if(AdminFsmStates.sp_admin_systemInformation.equals(aStatePath))
        {
            return true;
        }
        if(AdminFsmStates.sp_admin_userSessions.equals(aStatePath))
        {
            return true;
        }
        return false;
    }

    public static UserMessage getTitleForCommonState(StatePath aStatePath)
    {
        if(AdminFsmStates.sp_admin_systemInformation.equals(aStatePath))
        {
            return AdminMessages.get_Admin_SystemInformation();
        }
        if(AdminFsmStates.sp_admin_userSessions.equals(aStatePath))
        {
            return AdminMessages.get_Admin_UserSessions();
        }
        if(AdminFsmStates.sp_admin_modulesAndSchemas.equals(aStatePath))
        {
            return AdminMessages.get_Admin_ModulesAndSchemas();
        }
        // Reached for any path the method above rejects, including null.
        throw new IllegalStateException("Title has not found : this statePath is not common to all administration DataSet");
    }
}
