/*
 * Shows why two data model versions could not be compared: a model is invalid. Under the compare
 * subtitle, an error message names the schema in error, as recorded in the DataModelChanges of the
 * publication context. Then a schema report is appended by calling the content method of a new
 * DmvUIDataModelPublication_schemaReport on the same builder and context. The footer close button
 * fires the same cancel event as the normal compare page.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelVersionCompare_errors_display extends UIAbstractFormComponentInWorkspace 
{

	@Override
	protected void doResponseInWorkspaceFormContent(
			ManagerContext aContext, UIBuilder aBuilder) 
	{
		DataModelPublicationContext dataModelPublicationContext =  aContext.getDataModelContext().getDataModelPublicationContext();



		// The change set is used below without a null check. This page therefore needs the
		// publication context to hold a DataModelChanges object.
		DataModelChanges schemaEvolutions = dataModelPublicationContext.getSchemaEvolutions();

		aBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
		aBuilder.add_cr().add("<div class=\""+UICSSClasses.CONTAINER_WITH_FORM_ROWS+"\">");
		aBuilder.add_cr().add("<div  style=\"margin-top: 1em;\">");
		aBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");

		aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_History_Versions_Service_Compare_Subtitle()));

		aBuilder.add("</h3>");

		aBuilder.add_cr().add("</div>");

		aBuilder.add_cr().add("<div  style=\"margin-top: 1em;\">");
		aBuilder.add_cr().add("<p>");
		
		// The message is formatted with the builder's locale and written directly, without
		// getMessageLocalized.
		aBuilder.add(DMAErrorMessages.get_Dma_Version_Compare_Error_Cause_ModelInvalid(
				schemaEvolutions.getSchemaNameInError())
				.formatMessage(aBuilder.getLocale()));
		
		aBuilder.add("</p>");
		aBuilder.add_cr().add("</div>");

		aBuilder.add_cr().add("</div>");
		aBuilder.add_cr().add("</div>");

		
		// The report is rendered after both containers are closed, so its output sits outside them
		// on the page.
		DmvUIDataModelPublication_schemaReport schemaReport = new DmvUIDataModelPublication_schemaReport();
		
		schemaReport.doResponseInWorkspaceFormContent(aContext, aBuilder);

	}

	/**
	 * {@inheritDoc}  
	 */
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean aDoEscapeHTML) 
	{
		return new UIFormLabelSpec(DMAMessages.get_Dma_History_Versions_Title());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context ,UIBuilder builder)
	{
		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
		UIButtonSpecLink closeButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(),
				ModelingEventNames.DMA.dataModel_version_service_compare_cancel);
		closeButton.setDefaultButton(true);
		// Unlike the normal compare page, the close button is added as an in-place action rather
		// than as a back action.
		footer.addActionInplace(closeButton);

		return footer;
	}




}
