/*
 * Renders the result of comparing two data model versions from the DataModelChanges held in the
 * publication context. When changes exist, an intro text is shown, followed by the details
 * rendered by displayModelEvolutionsDetails. Otherwise a single sentence says that the two
 * versions, named by their left and right titles, do not differ. Both titles are read from the
 * evolution context of that same publication context. The footer has one default close button that
 * fires the compare-cancel event.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelVersionCompare extends DmvUIDataModelAbstractComparison 
{

	@Override
	protected void doResponseInWorkspaceFormContent(
			ManagerContext aContext, UIBuilder aBuilder) 
	{
		// The content and both title methods read this same publication context. The comparison
		// result and the evolution context must be stored there before rendering.
		DataModelPublicationContext dataModelPublicationContext =  aContext.getDataModelContext().getDataModelPublicationContext();



		// The two container divs opened here are closed by the final two closing tags of this
		// method. The styled inner divs are closed inside each branch.
		aBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
		aBuilder.add_cr().add("<div class=\""+UICSSClasses.CONTAINER_WITH_FORM_ROWS+"\">");
		aBuilder.add_cr().add("<div  style=\"margin-top: 1em;\">");
		aBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");
		
		aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_History_Versions_Service_Compare_Subtitle()));
		
		aBuilder.add("</h3>");

		aBuilder.add_cr().add("</div>");
		
		
		
		DataModelChanges schemaEvolutions = dataModelPublicationContext.getSchemaEvolutions();
	      
      
        // A null change set is treated like an empty one and leads to the no-differences branch.
        if (schemaEvolutions != null && !schemaEvolutions.isEmpty())
        {

        	aBuilder.add_cr().add("<div  style=\"margin-top: 1em;\">");
        	aBuilder.add("<p>");
        	aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_History_Versions_Service_Compare_Text()));
        	aBuilder.add("</p>");
      		aBuilder.add_cr().add("</div>");
      		aBuilder.add_cr().add("<br/>");
        	
      		aBuilder.add_cr().add("<div>");
        	displayModelEvolutionsDetails(dataModelPublicationContext, aContext, aBuilder);
        	aBuilder.add_cr().add("</div>");        	
       
        }
        else
        {
        	aBuilder.add_cr().add("<div  style=\"margin-top: 1em;\">");
        	aBuilder.add_cr().add("<p>");
        	
        	UIRichComponentAppender leftModelTitle = getLeftModelTitle(aContext, aBuilder);
        	UIRichComponentAppender rightModelTitle= getRightModelTitle(aContext, aBuilder);
        	
        	
        	// Each title's HTML is placed in italics and single quotes inside the message. The
        	// JavaScript of each title is added separately just after, which the rich components
        	// need in order to work.
        	aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_History_Versions_Service_Compare_NoDifferences_Text(
        			"<i>'" +leftModelTitle .getHTML()+"'</i>",
        			"<i>'"+rightModelTitle .getHTML()+"'</i>")));
        	aBuilder.addJS(leftModelTitle.getJS());
			aBuilder.addJS(rightModelTitle.getJS());

        	aBuilder.add("</p>");
      		aBuilder.add_cr().add("</div>");
        }
      
        aBuilder.add_cr().add("</div>");
		aBuilder.add_cr().add("</div>");
		 
	}
	
	/**
	 * {@inheritDoc}  
	 */
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean aDoEscapeHTML) 
	{
		return new UIFormLabelSpec(DMAMessages.get_Dma_History_Versions_Title());
	}


	@Override
	public UIRichComponentAppender getLeftModelTitle(ManagerContext context, UIBuilder aBuilder) 
    {
    	DataModelPublicationContext dataModelPublicationContext =  context.getDataModelContext().getDataModelPublicationContext();
    	
    	return dataModelPublicationContext.getDataModelEvolutionContext().getLeftVersionLabelOrName();
    }
    
	@Override
	public UIRichComponentAppender getRightModelTitle(ManagerContext context, UIBuilder aBuilder) 
    {
		DataModelPublicationContext dataModelPublicationContext =  context.getDataModelContext().getDataModelPublicationContext();
    	

    	return dataModelPublicationContext.getDataModelEvolutionContext().getRightVersionLabelOrName();
    	
    }
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context ,UIBuilder builder)
	{
		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
		// The close button targets the compare-cancel event name and is marked as the form's
		// default button.
		UIButtonSpecLink closeButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(),
				ModelingEventNames.DMA.dataModel_version_service_compare_cancel);
		closeButton.setDefaultButton(true);
		footer.addActionBack(closeButton);

		return footer;
	}




}
