/*
 * Prepares a data model publication once the common version check passes, by generating a
 * temporary model from the current instance, resolving it to a schema and storing that schema in
 * the shared publication context. The condition succeeds only if compilation shows no errors, or
 * only errors caused by inter-instance links. When the schema is not being published into a
 * module, it then also prepares the version comment and the publications.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.SchemaVirtualName;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.exceptions.ModelGenerationException;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

public final class _dmv_publishModel_prepare_execute extends _dmv_abstractConditionRule {
	
	@Override
	public boolean execute(
			ConditionContext aContext,
			ManagerContext aManagerContext) {
		
		// first check the data model version
		if (checkDataModelVersion(aContext, aManagerContext)==false) {
			return false;
		}
	
	    // The publication context is shared by the publication steps, and this rule writes the
	    // temporary schema into it.
	    DataModelPublicationContext modelPublicationContext=aManagerContext.getDataModelContext().getDataModelPublicationContext();

		Adaptation currentInstance = aManagerContext.getCurrentInstance();
	    DmpModel dataModel = DmpFactory.newModelForRead(currentInstance);
	    
	    // targetName stays null unless the schema goes into a module to publish, and it is passed
	    // as it is to temporary model generation.
	    SchemaName targetName=null;
	    boolean schemaInModuleToPublish=dataModel.isSchemaInModuleToPublish();
	    if (schemaInModuleToPublish) {
	    	targetName=dataModel.getTargetXsdSchemaName();
	    }
	    
	    SchemaVirtualName tmpModelVirtualName;
	    try {
	    	tmpModelVirtualName = dataModel.generateTmpModel(false,
					false, targetName , aManagerContext.getSession());
		} catch (ModelGenerationException mge) {
			// If generation fails, the user sees a generic preparation error, the cause is logged,
			// and nothing is stored in the publication context.
			aContext.addErrorMessage(DMAMessages.get_Dma_Service_Publish_Prepare_Error());
            aContext.logError("Error preparing data model publication.", mge);
            return false;
		}

		// Compile and resolve tmp module
	    Schema tmpSchema;
	    // For module publication the schema is fully compiled against the repository of the
	    // instance's home; otherwise it is resolved only for minimal use against the manager's
	    // repository.
	    if (schemaInModuleToPublish) {
		    tmpSchema = tmpModelVirtualName.resolveByEnsuringFullVirtualCompilation(currentInstance.getHome().getRepository());
	    }
	    else {
		    tmpSchema = tmpModelVirtualName.resolveForMinimalUse(aManagerContext.getRepository());		    	
	    }
		// The schema is stored before its errors are checked, so it stays in the context even when
		// the condition fails.
		modelPublicationContext.setTmpModel(tmpSchema);

		// Compilation errors caused only by inter instance links do not block
		SchemaCompiler compiler = tmpSchema.getSchemaCompiler();
		// For example, a compiler whose only errors come from inter-instance links passes this
		// test; any other error falls through to the false result at the end.
		if(!compiler.hasErrors() || compiler.hasErrorsOnlyBecauseOfInterInstanceLinks()) {
			// On the module path the rule stops here, so the version comment and publications are
			// prepared only on the other path.
			if (dataModel.isSchemaInModuleToPublish()) {
				return true;
			}
			modelPublicationContext.prepareNewVersionComment(aContext.getCurrentLocale());
			modelPublicationContext.prepareDataModelPublications();
			
			// advanced publication: reset the publication mode flag
			if (modelPublicationContext.isAdvancedPublicationActivated()) {
				// After the publications are prepared, the publication mode meta value is set back
				// to FALSE.
				modelPublicationContext.metaSet(DataModelPublicationContext._publication_modeKey, Boolean.FALSE);
			}

			return true;
		}
		
		return false;
	}
}
