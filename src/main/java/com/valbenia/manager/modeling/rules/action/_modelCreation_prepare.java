/*
 * Fills the shared dataset creation context before a DMA model dataset is created. It sets a
 * creation mode and writes the DMA module name, the DMA schema path and a null reference into the
 * context's metadata. The rule creates nothing itself.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Prepare the creation of a DMA model dataset
 */
public final class _modelCreation_prepare extends ManagerActionRule
{
	/** Constructor **/
	public _modelCreation_prepare()
	{
		super();
	}

	/** Execute rule */
	public void execute(ActionContext context, ManagerContext managerContext)
	{
		// Resolve the dataset creation context
		DataSetCreationContext datasetCreationContext = managerContext.getDataSetCreationContext();

		datasetCreationContext.setCreationMode(0);
		// Module name and schema path are written together so that both point at the DMA schema.
		datasetCreationContext.metaSet(DataSetCreationContext._moduleNameKey, ModuleName.DMA_NAME.getStringName());
		datasetCreationContext.metaSet(DataSetCreationContext._schemaPath_Key, DmaHomeSpec.SCHEMA_PATH);
		// The reference key is set explicitly to null on every run rather than left untouched.
		datasetCreationContext.metaSet(DataSetCreationContext._referenceKey, null);
	}
}
