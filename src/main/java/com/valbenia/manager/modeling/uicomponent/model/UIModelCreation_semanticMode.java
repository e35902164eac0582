/*
 * Renders the final step of creating a data model from the schema named in the data set creation
 * context. The content and the bottom bar each resolve that schema against the builder's
 * repository and branch the same way. Compile errors show a validation report with only a cancel
 * button. A schema with no root type shows instructions and no footer spec. Otherwise the OK form
 * appears with cancel and create buttons. Subclasses may override addContent_OK and
 * getContent_OKFormFooter; the branching, title and documentation link are final.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.validation.UIValidationReportDetails;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIWidget;

public class UIModelCreation_semanticMode extends UIAbstractFormComponentInWorkspace
{
	@Override
	protected final UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML) 
	{
		return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreationDMAFinalStep_Title());
	}

	@Override
	protected final LinkToDocumentation getLinkToDocumentation(DocumentationContext aContext) 
	{
		return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_CREATE;
	}	
	
	@Override
	protected final void doResponseInWorkspaceFormContent(ManagerContext aContext,
			UIBuilder aBuilder)
	{
		UIComponentWriterInternal writer = new UIComponentWriterInternal(aContext, aBuilder);
		
		// getFormBottomBarSpec repeats this resolution and branch order, errors before root type.
		// Both methods must change together to keep content and footer matched.
		Schema newSchema = aContext.getDataSetCreationContext().getSchemaName().resolve(aBuilder.getRepository());
		
		// Errors are checked first, so a schema with compile errors is never inspected for a root
		// type.
		if(newSchema.getSchemaCompiler().hasErrors())
		{
			addContent_Errors(newSchema, aContext, aBuilder, writer);
		}
		else
		{
			if(newSchema.getRootType() == null)
			{
				addContent_NoRootType(writer);
			}
			else
			{
				addContent_OK(writer);
			}
		}		
	}
	
	private void addContent_Errors(Schema newSchema, ManagerContext aContext, UIBuilder aBuilder, UIComponentWriterInternal aWriter)
	{
		aWriter.add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
		aWriter.add("<h3>");
		aWriter.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_Errors_Subtitle());
		aWriter.add("</h3>");
		
		// The report writes through aBuilder directly, while the surrounding heading and paragraph
		// go through aWriter.
		UIValidationReportDetails uiReport = new UIValidationReportDetails(aContext, aBuilder);
		uiReport.doResponseForSchema(newSchema.getSchemaCompiler(), aContext, aBuilder, false, false, false);
		
		aWriter.add("<p>");
		aWriter.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_Errors_Bottom());
		aWriter.add("</p>");
		aWriter.add("</div>");
	}
	
	private void addContent_NoRootType(UIComponentWriterInternal aWriter)
	{
		aWriter.add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
		aWriter.add("<h3>");
		aWriter.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_NoRootType_Subtitle());
		aWriter.add("</h3>");
		aWriter.add("<p>");
		aWriter.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_NoRootType_Todo());
		aWriter.add("</p>");
		// The code sample message sits in a pre block so its line breaks and spacing are kept.
		aWriter.add("<pre>");
		aWriter.add(UiMessages.get_UIAdaptationTreeCreationFinalStep_NoRootType_Code());
		aWriter.add("</pre>");
		aWriter.add("</div>");
	}
	
	protected void addContent_OK(UIComponentWriterInternal aWriter)
	{
		aWriter.add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");
		// Form rows must be added between startTableFormRow and endTableFormRow; subclasses
		// overriding this keep the same bracket.
		aWriter.startTableFormRow();
		
		UIWidget widget = aWriter.newBestMatching(DataSetCreationContext._referencePath);
		// The cast requires newBestMatching to return an MdwWidget so the tip can be attached
		// before the row is added.
		Mdw_Bridge.setTip(UiMessages.get_UIAdaptationTreeCreationFinalStep_Ok_Reference_Comment(), (MdwWidget) widget);
		aWriter.addFormRow(widget);
				
		aWriter.endTableFormRow();
		aWriter.add("</div>");
	}
	
	protected UIFormBottomBarSpec getContent_OKFormFooter(UIBuilder aBuilder)
	{		
		UIButtonSpecSubmit finishButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Create(), ModelingEventNames.DMA.createNewModel);
		// Create is marked as the form's default button and submits createNewModel.
		finishButton.setDefaultButton(true);
		UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
		formFooter.addActionBack(createCancelButton(aBuilder));
		formFooter.addActionForward(finishButton);
		
		return formFooter;
	}
	
	/**
	 * Without a forward action, a schema with errors can only be cancelled.
	 */
	private UIFormBottomBarSpec getContent_ErrorsFormFooter(UIBuilder aBuilder)
	{		
		UIFormBottomBarSpec formFooter = new UIFormBottomBarSpec();
		formFooter.addActionBack(createCancelButton(aBuilder));
		
		return formFooter;
	}
	
	@Override
	protected final UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder) 
	{
		Schema newSchema = aContext.getDataSetCreationContext().getSchemaName().resolve(aBuilder.getRepository());
		
		if(newSchema.getSchemaCompiler().hasErrors())
		{
			return getContent_ErrorsFormFooter(aBuilder);
		}
		
		if(newSchema.getRootType() == null)
		{
			// No footer spec is produced for a schema without a root type, so this method offers
			// neither cancel nor create in that case.
			return null;
		}
		
		return getContent_OKFormFooter(aBuilder);
	}
	
	/**
	 * Shared by every footer here and by subclass footers; it links to the cancelModelCreation
	 * event.
	 */
	protected UIButtonSpecLink createCancelButton(UIBuilder aBuilder)
	{
		return new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), ModelingEventNames.DMA.cancelModelCreation);
	}
}
