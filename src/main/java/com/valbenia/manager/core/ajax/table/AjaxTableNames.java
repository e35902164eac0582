/*
 * Holds the workspace table's name, built on the global CSS prefix.
 */
package com.valbenia.manager.core.ajax.table;

import com.valbenia.ui.UICSSCatalog;

public interface AjaxTableNames
{
    public static final String WORKSPACE_TABLE_NAME = UICSSCatalog.globalPrefix + "workspaceTable";
}
