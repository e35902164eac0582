/*
 * Refreshes data model schemas from the repository and reports which ones were reloaded and which
 * failed to compile. Subclasses only choose, through isRefreshAll, between a full refresh and a
 * partial one. execute flushes JavaBeans caches in development mode and calls synchronizeSchemas.
 * That static method works with any ExpressionContext; it logs the request, runs the repository
 * refresh and hands the result to displaySchemaRefreshInfo. _refreshMessages also calls
 * displaySchemaRefreshInfo directly with its own list.
 */
package com.valbenia.manager.admin.rules.actions;

import com.onwbp.adaptation.CfRepositoryBridge;
import com.onwbp.base.misc.ValueToHTML_SafeString;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.schema.SchemaLocation;

import java.beans.Introspector;
import java.util.Iterator;
import java.util.List;

public abstract class _refreshSchemas extends ManagerActionRule
{

    @Override
    public void execute(ActionContext actionContext, ManagerContext managerContext)
    {
        if( actionContext.isDevelopmentMode() )
        {
            Introspector.flushCaches();
        }
        synchronizeSchemas(isRefreshAll(), actionContext, managerContext, true);
    }

    protected abstract boolean isRefreshAll();

    /**
     * isFullRefresh is passed unchanged to Repository.refreshSchemas; isDisplayingInfoIfNoUpdate
     * decides whether an empty result still yields a message.
     */
    public static void synchronizeSchemas(boolean isFullRefresh, ExpressionContext context, ManagerContext managerContext,
            boolean isDisplayingInfoIfNoUpdate)
    {
        Repository repository = managerContext.getRepository();
        if (VM.dev.isInternalDevelopmentEnvironment())
        {
            context.addInfoMessage (VM.dev.builtInternalInfoMessage("Reserved schemas are not refreshed."));
        }
        VM.log.kernelInfo ("Performing explicit refresh schemas from Administration section.");
        List<SchemaLocation> refreshedSchemas = repository.refreshSchemas (isFullRefresh);
        displaySchemaRefreshInfo(context, managerContext, isDisplayingInfoIfNoUpdate, refreshedSchemas);
    }

    protected static void displaySchemaRefreshInfo(ExpressionContext context, ManagerContext managerContext,
            boolean isDisplayingInfoIfNoUpdate, List<? extends SchemaLocation> refreshedSchemas)
    {
        // Three cases by list size: none, one or many; elements are cast to SchemaName, so every
        // element must be one.
        if (refreshedSchemas.size() == 0)
        {
            if (isDisplayingInfoIfNoUpdate)
            {
                context.addInfoMessage(RulesMessages.get__refreshSchemas_Done_0());
            }
        }
        else if (refreshedSchemas.size() == 1)
        {
            // The line break and five non-breaking spaces indent the schema name under the message
            // text, and the whole string is wrapped with ValueToHTML_SafeString.
            SchemaName sname = (SchemaName) refreshedSchemas.get(0);
            context.addInfoMessage(RulesMessages.get__refreshSchemas_Done_1(ValueToHTML_SafeString
                    .newSafeString("<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                            + sname.toStringInfo(context.getCurrentLocale()))));
            // The compiler lookup may return null, and then no compilation error is reported. Here
            // the ManagerContext refresh follows the messages, whereas the many-schema loop
            // refreshes each schema before its lookup.
            SchemaCompiler compiler = CfRepositoryBridge.lookUpSchemaCompiler(managerContext.getRepository(), sname);
            if (compiler != null && compiler.hasErrors())
            {
                context.addErrorMessage(RulesMessages.get__refreshSchemas_Error_Compilation_1(sname.toStringInfo(context
                        .getCurrentLocale())));
            }
            managerContext.refreshSchema(sname);
        }
        else
        {
            // Example: three refreshed schemas, one with compilation errors, give one info message
            // listing three indented names and errors equal to 1, so the singular error message
            // lists that one name; with 0 errors no error message is added.
            int errors = 0;
            StringBuilder sb = new StringBuilder();
            StringBuilder schemaInErrors = new StringBuilder();
            Iterator<? extends SchemaLocation> ite = refreshedSchemas.iterator();
            while (ite.hasNext())
            {
                SchemaName sname = (SchemaName) ite.next();
                managerContext.refreshSchema(sname);
                sb.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                sb.append(sname.toStringInfo(context.getCurrentLocale()));
                SchemaCompiler compiler = CfRepositoryBridge
                        .lookUpSchemaCompiler(managerContext.getRepository(), sname);
                if (compiler != null && compiler.hasErrors())
                {
                    schemaInErrors.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                    schemaInErrors.append(sname.toStringInfo(context.getCurrentLocale()));
                    errors++;
                }
            }
            context.addInfoMessage(RulesMessages.get__refreshSchemas_Done_N(ValueToHTML_SafeString.newSafeString(sb
                    .toString())));
            if (errors == 1)
            {
                context.addErrorMessage(RulesMessages.get__refreshSchemas_Error_Compilation_1(ValueToHTML_SafeString
                        .newSafeString(schemaInErrors.toString())));
            }
            if (errors > 1)
            {
                context.addErrorMessage(RulesMessages.get__refreshSchemas_Error_Compilation_N(ValueToHTML_SafeString
                        .newSafeString(schemaInErrors.toString())));
            }
        }
    }

}
