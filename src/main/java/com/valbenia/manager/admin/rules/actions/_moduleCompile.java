/*
 * Compiles the module selected in the administration pages, together with its default schema when
 * it has one, and reports completion. The ManagerContext entry point fetches the
 * AdministrationContext and delegates to the public overload. That overload reads the selected
 * module name from a local parameter and clears the selection when it ends.
 */
package com.valbenia.manager.admin.rules.actions;

import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.admin.fsm.AdminParameterNames;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _moduleCompile extends ManagerActionRule
{

    @Override
    public void execute(ActionContext actionContext, ManagerContext managerContext)
    {
        AdministrationContext managerAdminContext = managerContext.getAdministrationContext();
        execute(actionContext, managerAdminContext);
    }

    public final void execute(ActionContext actionContext, AdministrationContext managerAdminContext)
    {
        try
        {
            String valueAsString = actionContext.getLocalParam(AdminParameterNames.selectedModule);
            // With no selection there is nothing to compile; the finally block still clears the
            // selection.
            if(valueAsString == null)
            {
                return;
            }

            ModuleName moduleName = ModuleName.forString(valueAsString);
            Module module = moduleName.resolve();

            // An already compiled module returns without a message, so the info message follows
            // only a compilation run made here.
            if(module.getCompiler().isCompilationDone())
            {
                return;
            }

            module.getCompiler().ensureCompilationDone();
            if(module.containsDefaultSchema())
            {
                Schema aSchema = module.getDefaultSchema();
                SchemaCompiler schemaCompiler = aSchema.getSchemaCompiler();
                schemaCompiler.ensureCompilationDone();
            }

            actionContext.addInfoMessage(AdminMessages.get_Admin_ModulesAndSchemas_Details_Module_RequestDone_Validate(module
                    .getModuleName().getStringName()));
        }
        finally
        {
            // Runs on every exit, including the early returns and any exception, so a selection
            // never outlives one call.
            managerAdminContext.setSelectedModule(null);
        }
    }

}
