/*
 * Builds the local data model import form, which has four file upload rows inside one table form
 * row, plus a footer with Back and Import buttons. The first upload is mandatory and limited to
 * .xsd or .zip files. The other three are optional .xml uploads for toolbars, services and entity
 * mappings. Each row takes its label, description and any validation error from the schema node at
 * a path in the builder's validation context. The input's name comes from a modeling parameter
 * name. The footer's Import button submits the form with the local run event, and its Back link
 * fires the cancel event.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * UIFormComponent used as UI main entry point for the data model local import service.
 * It contains the form to import the data model
 */
public final class UIDataModelImport_local_main extends UIDataModelImport
{
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aManagerContext, UIBuilder aBuilder, boolean aDoEscapeHTML) 
	{
		// The title is the same import title used by the mode, result and invalid-model screens,
		// and the HTML escaping flag is not consulted.
		return new UIFormLabelSpec(DMAMessages.get_DataModel_Import_Title());
	}
	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aDocumentationContext)
	{
		// All four import screens point to the same XSD import/export documentation entry.
		return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;
	}

	// contains mutlipart input element
	@Override
	protected boolean isMultipart()
	{
		// The form holds type="file" inputs, and HTML forms submit file contents only with
		// multipart encoding.
		return true;
	}
	
	@Override
	public final void doResponseInWorkspaceFormContent(ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		// display the content
		aBuilder.add(TextUtils.HTML_LINE_SEPARATOR);
		
		// The validation context is fetched once and shared by every row, which uses it for both
		// the schema node that labels it and the value wrapper that carries its errors.
		ValidationContext aVContext = aBuilder.getValidationContext();
		// The writer is created after the separator has been added, so the rows it opens follow
		// the separator in the output.
		UIComponentWriterInternal aUIWriter = new UIComponentWriterInternal(aManagerContext, aBuilder);
		// 1 row
		aUIWriter.startTableFormRow();

		// file input field to enter file location
		addFileInputField(DataModelImportExportXSDContext._modelImportXSD_location_Path, ModelingParameterNames.MODEL_IMPORT_LOCATION, true, "accept=\".xsd,.zip\"", aBuilder, aVContext, aUIWriter);

		// Toolbars
		addFileInputField(DataModelImportExportXSDContext._modelImportToolbarsXML_location_Path, ModelingParameterNames.TOOLBARS_IMPORT_LOCATION, false, "accept=\".xml\"", aBuilder, aVContext, aUIWriter);
		
		// Services
		addFileInputField(DataModelImportExportXSDContext._modelImportServicesXML_location_Path, ModelingParameterNames.SERVICES_IMPORT_LOCATION, false, "accept=\".xml\"", aBuilder, aVContext, aUIWriter);

		// Entity mappings
		addFileInputField(DataModelImportExportXSDContext._modelImportEntityMappingsXML_location_Path, ModelingParameterNames.ENTITY_MAPPINGS_IMPORT_LOCATION, false, "accept=\".xml\"", aBuilder, aVContext, aUIWriter);

		// Closes the single table row opened before the four fields, so every addFileInputField
		// call must stay between the start and end calls.
		aUIWriter.endTableFormRow();
	}
	/**
	 * Writes one labelled form row holding a file input, followed by that field's error message if
	 * it has one. The same path is used for the label and for the error lookup, so the field is
	 * tied to the value validated at that path.
	 */
	private void addFileInputField(final Path aPathContentToImport, ParameterName anInputFieldName, boolean isMandatory, String aParameters, UIBuilder aBuilder, ValidationContext aContext, UIComponentWriterInternal aWriter )
	{

		// get file location schema node
		TNode fileLocationNode = aContext.getTNode(aPathContentToImport);
		// get schema node label
		DisplayPolicyImpl displayPolicy = aBuilder.getDisplayPolicy();
		// The schema node's label is used, or its name when it has no label. It serves both as the
		// visible label text and as the documentation pane heading.
		String label = displayPolicy.getSchemaNodeLabelOrName(fileLocationNode);
		// create label for file to import
		UIFormLabelSpec.DocumentationPane fileDocumentationPane = new UIFormLabelSpec.DocumentationPane(label);
		// The node's description becomes the documentation pane text shown with the label.
		fileDocumentationPane.setDescription(displayPolicy.getSchemaNodeDescription(fileLocationNode));

		// create file input location
		UIFormLabelSpec fileLabelSpec = new UIFormLabelSpec(fileDocumentationPane, label);
		if (isMandatory)
		{
			// Only the first field is passed true, so only the XSD/ZIP input shows the mandatory
			// marker.
			fileLabelSpec.setMandatoryIndicator();
		}
		// startFormRow must come before the input markup and endFormRow after the error block, so
		// that both are placed inside the row.
		aWriter.startFormRow(fileLabelSpec);
		// Name and id are both set to the parameter's name, so a submitted file is keyed by that
		// name. When aParameters is empty nothing is appended after size="50". Otherwise it is
		// inserted verbatim, for example accept=".xml" gives size="50" accept=".xml"/>.
		aBuilder.add("<input type=\"file\" name=\"").add(anInputFieldName.getName()).add("\" id=\"").add(anInputFieldName.getName()).add("\" size=\"50\" "+(StringUtils.isEmpty(aParameters) ? "" : aParameters) + "/>");
		ValueWrapper valueWrapper = aContext.getValueWrapper(aPathContentToImport);
		// The error markup is emitted only when the value at this path has errors, nested as
		// message container, then error icon, then error text.
		if (valueWrapper.hasErrors()) 
		{
			UserMessage message = valueWrapper.getMessage();
			aBuilder.add("<div class=\"").add(UICSSCatalog.FORM.MESSAGE_CONTAINER).add("\">");
			aBuilder.add("<div class=\"").add(UICSSClasses.ICONS.ERROR).add("\">");
			aBuilder.add("<div class=\"").add(UICSSCatalog.ERROR).add("\">").add(message).add("</div>");
			aBuilder.add("</div>");
			aBuilder.add("</div>");
		}	
		aWriter.endFormRow();
	}

	@Override
	protected final UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aManagerContext, UIBuilder aBuilder) 
	{
		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

		// Back is a link that fires the cancel event rather than submitting the form, so the
		// chosen files are not sent.
		UIButtonSpecLink cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(), ModelingEventNames.DMA.dataModel_import_cancel);

		// Import is a submit button, so the file inputs are posted together with the local run
		// event.
		UIButtonSpec importButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UITableImport_Button(), ModelingEventNames.DMA.dataModel_import_local_run);
		// The user must confirm through this message before the submit goes through.
		importButton.setConfirmationMessage(DMAMessages.get_DataModel_Import_Confirmation());		
		// As the default button, Import is the action triggered by the form's default submit.
		importButton.setDefaultButton(true);
		
		// back button : this is an internal bouton that cancel the import and
		// returns to the previous user screen
		footer.addActionBack(cancel, true);

		// run import action: this button fires the action that does the actual
		// data model import.
		footer.addActionForward(importButton, true);
		return footer;
	}

}
