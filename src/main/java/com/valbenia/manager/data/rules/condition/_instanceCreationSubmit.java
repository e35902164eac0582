/*
 * Shared entry point for the schema-based creation rules: the final execute clears the schema name
 * in the creation context, then calls the subclass's execute, which resolves a name from its own
 * input. Subclasses then call ensureSchemaIsUpToDate, which records the name and, for a schema
 * found in the repository, resets its compilation when it has errors before synchronizing schemas.
 */
package com.valbenia.manager.data.rules.condition;

import com.onwbp.base.misc.Logger;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaCacheSynchronizer;
import com.onwbp.base.schema.definition.SchemaCompilationResetSpec;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.rules.actions._refreshSchemas;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Base condition rule for model creation from a schema.
 */
public abstract class _instanceCreationSubmit extends ManagerConditionRule
{
	@Override
	public final boolean execute(ConditionContext aContext,ManagerContext managerContext)
	{
		DataSetCreationContext aCreationContext=managerContext.getDataSetCreationContext();
		// Clearing first means a failed resolution never leaves the name from an earlier submit in
		// the context.
		aCreationContext.setSchemaName(null);
		return execute(managerContext.getDataSetCreationContext(),aContext);
	}
	/**
	 * Condition rule entry point
	 * @param aCreationContext creation context
	 * @param aContext condition context
	 * @return true when the condition is valid
	 */
	protected abstract boolean execute(DataSetCreationContext aCreationContext,ConditionContext aContext);
	protected final void ensureSchemaIsUpToDate(SchemaName aSchemaName,DataSetCreationContext aCreationContext,ConditionContext aContext)
	{
		aCreationContext.setSchemaName(aSchemaName);
		Repository repository=aCreationContext.getManagerContext().getRepository();
		Schema schema=aSchemaName.lookupSchemaInRepository(repository);
		// A name with no schema in the repository is still recorded, but no reset or
		// synchronization happens.
		if (schema==null)
		{
			return;
		}
		// Only a schema whose compiler reports errors is reset; one without errors goes straight
		// to synchronization.
		if (schema.getSchemaCompiler().hasErrors())
		{
			SchemaCompilationResetSpec spec=new SchemaCompilationResetSpec(aSchemaName,repository);
			spec.setLogger(new Logger("Resetting schema: ["+aSchemaName.toString()+"] before creating a dataset (because it has errors)."));
			SchemaCacheSynchronizer.resetSchemaCompilation(spec);
		}
		_refreshSchemas.synchronizeSchemas(false,aContext,aCreationContext.getManagerContext(),false);
	}
}
