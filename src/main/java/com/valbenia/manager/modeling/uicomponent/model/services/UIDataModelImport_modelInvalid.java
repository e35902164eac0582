/*
 * Shows the error screen for an invalid data model to import. The screen always displays an error
 * line. When the import context holds a schema to import, it also shows that schema's validation
 * report. The schema name comes from the data model import/export context in the manager context.
 * It is resolved against the builder's repository, and the resolved schema's compiler feeds
 * UIValidationReportDetails. The footer holds a single Cancel link to the current instance.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.validation.UIValidationReportDetails;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Part of the data model import service UI.
 * Displays the invalid model message and the validation report
 * of the data model to import.
 *
 */
public final class UIDataModelImport_modelInvalid extends UIAbstractFormComponentInWorkspace 
{

	@Override
	protected void doResponseInWorkspaceFormContent(ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		aBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
		// The import/export context is read before any check, because it supplies the schema name
		// used further down.
		DataModelImportExportXSDContext dataModelImportExportContext = aManagerContext.getDataModelContext().getDataModelImportExportContext();
		aBuilder.add("<p class=\""+UICSSCatalog.ERROR+"\" >");
		// The error line is written before the null check, so it appears even when no report can
		// be shown.
		aBuilder.add("(!)&nbsp;"+aBuilder.getMessageLocalized(DMAErrorMessages.get_Dma_ImportSchema_ModelInvalid()));
		aBuilder.add("</p>");
		// adds to UI the validation report of the data model to import
		SchemaName schemaToImport = dataModelImportExportContext.getSchemaToImport();
		// When there is no schema to import, the outer container is closed here and the method
		// returns, leaving only the error line on the page.
		if(schemaToImport==null)
		{
			aBuilder.add("</div>");
			return;
		}
		// The schema is resolved for minimal use against the builder's repository. Its compiler,
		// not the schema itself, is what gets passed to the report.
		Schema resolvedSchema = schemaToImport.resolveForMinimalUse(aBuilder.getRepository());
		aBuilder.add_cr().add("<div class=\"" + UIDataCSSConstants.DATASET_VALIDATION_REPORT + "\">");
		aBuilder.add_cr().add("<p>");
		// The subtitle and the bottom text are both written before the report, inside the
		// validation-report div.
		aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_GenerateModel_Errors_Subtitle()));
		aBuilder.add("</p>");
		aBuilder.add_cr().add("<p>");
		aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_GenerateModel_Errors_Bottom()));
		aBuilder.add("</p>");

		UIValidationReportDetails report = new UIValidationReportDetails(aManagerContext, aBuilder);
		// The report markup is written directly into the builder at this point, between the two
		// explanatory paragraphs and the closing tags.
		report.doResponseForSchema(resolvedSchema.getSchemaCompiler(),aManagerContext,aBuilder, false, true,false,false);
		
		// Closes the validation-report div first, then the outer container, matching the order in
		// which they were opened.
		aBuilder.add("</div>");
		
		aBuilder.add("</div>");
	}

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean aDoEscapeHTML)
	{
		return new UIFormLabelSpec(DMAMessages.get_DataModel_Import_Title());
	}

	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aDocumentationContext)
	{
		return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;
	}

	@Override
	protected final UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aManagerContext, UIBuilder aBuilder) 
	{
		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

		HesLinkFactory factory = aBuilder.getLinkFactory();
		String cancelURL = factory.getLink(aManagerContext.getCurrentInstance());
		// Cancel is a plain link back to the current instance and fires no event.
		UIButtonSpec close = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), cancelURL);
		// back
		footer.addActionBack(close);

		return footer;
	}
}
