/*
 * Static helpers that expose a DocumentationContext's manager context through a public method.
 * They also resolve the documentation link that a data set's own data model provides, adapting it
 * to the model's module when needed.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.base.repository.Module;
import com.onwbp.base.schema.definition.Schema;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationBridge;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

public final class DocumentationContextBridge 
{
	public static ManagerContext getManagerContext(DocumentationContext doc)
	{
		return doc.getManagerContext();
	}


	/**
	 * Returns null when no data set is selected, when the schema has no built-in extensions or
	 * when those give no link. The link is returned unchanged when the schema has no module or
	 * belongs to the core module; otherwise it is rebuilt for that module.
	 */
	public static LinkToDocumentation getSpecificDocumentation(LinkToDocumentationContext dataContext)
	{
		Adaptation dataSet = dataContext.getSelectedDataSet();
		if(dataSet == null)
			return null;
		Schema schema = AdaptationBridge.getDataset(dataSet).getSchema();
		SchemaExtensionsForAdvancedIntegration ext = schema.getExtensionsForBuiltInDataModel();
		if (ext == null)
		{
			return null;
		}
		LinkToDocumentation linkToDocumentation = ext.getLinkToDocumentation(dataContext);
		if(linkToDocumentation == null)
			return null;
		Module module = schema.getModule();
		if(module == null)
			return linkToDocumentation;
		if(module.getModuleName().isCoreModule())
			return linkToDocumentation;
		return LinkToDocumentationBridge.getLinkToDocumentationForModule(linkToDocumentation,module);
	}

}
