/*
 * Schema refresh action that passes true, asking the repository for a full refresh.
 */
package com.valbenia.manager.admin.rules.actions;

public final class _refreshAllSchemas extends _refreshSchemas
{
    @Override
    protected boolean isRefreshAll() 
    {
        return true;
    }
}
