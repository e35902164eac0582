/*
 * Schema refresh action that passes false for a full refresh, as opposed to _refreshAllSchemas.
 */
package com.valbenia.manager.admin.rules.actions;

public final class _refreshUpdatedSchemas extends _refreshSchemas
{
    @Override
    protected boolean isRefreshAll() 
    {
        return false;
    }
}
