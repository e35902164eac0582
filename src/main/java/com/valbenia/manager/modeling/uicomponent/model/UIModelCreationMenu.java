/*
 * Renders a choice between two data model creation modes: an introductory subtitle, then a
 * semantic box and a relational box, each with a forward button. Both buttons fire the same
 * startCreateNewModel event and differ only in the MODEL_CREATION_MODE parameter, so whatever
 * handles that event picks the next step from that value. The title and documentation link are
 * fixed.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.HashMap;
import java.util.Map;

public final class UIModelCreationMenu extends UIAbstractFormComponentInWorkspace
{
	@Override
	protected void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aBuilder) 
	{
		aBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
		aBuilder.add_cr().add("<p>");
		aBuilder.add(UiMessages.get_UIAdaptationTreeCreationDMAFinalStep_Mode_Subtitle());
		aBuilder.add("</p>");		
		
		// The semantic option is written before the relational one, which sets their order on the
		// page; both sit inside the container div opened above.
		addSemanticModelPart(aBuilder);
		addRelationalModelPart(aContext, aBuilder);
		
		aBuilder.add_cr().add("</div>");
	}
	
	private void addSemanticModelPart(UIBuilder aBuilder)
	{		
		Map<String, String> parameters = new HashMap<String, String>();
		// This literal is the only thing that distinguishes this button's event from the
		// relational button's, so it must stay distinct from "relationalMode".
		parameters.put(ModelingParameterNames.MODEL_CREATION_MODE, "semanticMode");
		UIButtonSpecLink schemaSemanticButton = new UIButtonSpecLink(UiMessages.get_UIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Title(), ModelingEventNames.DMA.startCreateNewModel, parameters);
        // Text with the icon on its right plus the forward-arrow style; the relational button is
        // configured identically.
        schemaSemanticButton.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
        schemaSemanticButton.setCssClass(UICSSConstants.ARROW_FORWARD_BUTTON);
		
		// Each option is a bordered, lightly colored title box followed by a description and a
		// right-aligned button. The relational part repeats this markup exactly, so a style change
		// must be made in both methods.
		aBuilder.add_cr().add("<div class=\"" + UICSSClasses.LIGHT_COLORED_BACKGROUND + " " + UICSSClasses.COLORED_BORDER + "\" style=\"margin-top: 2em;padding:5px;\">");
		aBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");
		aBuilder.add(UiMessages.get_UIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Title());
		aBuilder.add_cr().add("</h3>");
		aBuilder.add_cr().add("</div>");
		
		aBuilder.add_cr().add("<div style=\"margin-top: 1em;\">");
		aBuilder.add(UiMessages.get_UIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Subtitle());
		aBuilder.add("</div>");		
		aBuilder.add(TextUtils.HTML_LINE_SEPARATOR);
		
		aBuilder.add_cr().add("<div align=\"right\">");
		// The button spec built at the top of the method is written only here, inside the
		// right-aligned div.
		aBuilder.addButton(schemaSemanticButton);
		aBuilder.add("</div>");
	}
	
	private void addRelationalModelPart(ManagerContext aContext, UIBuilder aBuilder)
	{
		Map<String, String> parameters = new HashMap<String, String>();
		// Same structure as the semantic part; only this mode value and the message keys differ.
		parameters.put(ModelingParameterNames.MODEL_CREATION_MODE, "relationalMode");
		UIButtonSpecLink schemaRelationalButton = new UIButtonSpecLink(UiMessages.get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Title(), ModelingEventNames.DMA.startCreateNewModel, parameters);
		schemaRelationalButton.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
		schemaRelationalButton.setCssClass(UICSSConstants.ARROW_FORWARD_BUTTON);
		
		aBuilder.add_cr().add("<div class=\"" + UICSSClasses.LIGHT_COLORED_BACKGROUND + " " + UICSSClasses.COLORED_BORDER + "\" style=\"margin-top: 2em;padding:5px;\">");
		aBuilder.add_cr().add("<h3 style=\"padding:0;margin:0;\">");
		aBuilder.add(UiMessages.get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Title());
		aBuilder.add_cr().add("</h3>");
		aBuilder.add_cr().add("</div>");
		
		aBuilder.add_cr().add("<div style=\"margin-top: 1em;\">");
		aBuilder.add(UiMessages.get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Subtitle());
		aBuilder.add("</div>");		
		aBuilder.add(TextUtils.HTML_LINE_SEPARATOR);
		
		aBuilder.add_cr().add("<div align=\"right\">");
		aBuilder.addButton(schemaRelationalButton);
		aBuilder.add("</div>");			
	}
	
	/**
	 * Ignores its arguments, including doEscapeHTML, and always returns the same final-step title
	 * message.
	 */
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML) 
	{
		return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreationDMAFinalStep_Title());
	}

	@Override
	protected LinkToDocumentation getLinkToDocumentation(
			DocumentationContext aContext)
	{
		return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_CREATE;
	}
}
