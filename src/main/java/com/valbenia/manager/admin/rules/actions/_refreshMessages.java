/*
 * Clears the XML and JSON message bundle caches, then asks the repository bridge which data models
 * it reloaded for the new messages and reports them. When some were reloaded, the report reuses
 * the schema-refresh display of _refreshSchemas, which also refreshes each listed schema in the
 * ManagerContext.
 */
package com.valbenia.manager.admin.rules.actions;

import com.onwbp.adaptation.RepositoryBridge;
import com.onwbp.base.misc.XMLQuasiResourceBundle;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.JsonResourceBundle;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

import java.beans.Introspector;
import java.util.List;

public final class _refreshMessages extends ManagerActionRule
{
    @Override
    public void execute(ActionContext actionContext, ManagerContext managerContext)
    {
        XMLQuasiResourceBundle.resetCache();
        JsonResourceBundle.resetCache();
        refreshSchemasForMessages(actionContext, managerContext);
    }

    private void refreshSchemasForMessages(ActionContext actionContext, ManagerContext managerContext)
    {
        // JavaBeans introspection caches are flushed only in development mode, as in
        // _refreshSchemas.execute.
        if( actionContext.isDevelopmentMode() )
        {
            Introspector.flushCaches();
        }
        Repository repository = managerContext.getRepository();
        List<SchemaName> refreshedSchemas = RepositoryBridge.refreshSchemasForMessages (repository);
        if( refreshedSchemas.isEmpty() )
        {
            actionContext.addInfoMessage (VM.dev.builtInternalInfoMessage("MXML message cache reset."));
        }
        else
        {
            actionContext.addInfoMessage (
                    VM.dev.builtInternalInfoMessage("The MXML message cache reset causes the reload of some data models."));
            // The no-update flag is false, but the list is non-empty here, so the one-schema or
            // many-schema branch always runs.
            _refreshSchemas.displaySchemaRefreshInfo(actionContext, managerContext, false, refreshedSchemas);
        }
    }
}
