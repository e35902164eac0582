/*
 * Writes the frame shared by every page around the body that subclasses produce through
 * doResponse(ManagerContext, UIBuilder). The final doResponse(UIBuilder, UIConfigurator) resolves
 * the ManagerContext from the builder. It then emits, in order, the loading layer, the hidden-body
 * div wrapping the subclass output, a noscript pane, and the header expand knob. The display
 * context's header flag drives both the loading layer's class and whether the knob is written at
 * all.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIConfigurator;
import com.onwbp.core.ui.component.UIComponent;
import com.valbenia.i18n.LinkToDocumentationBridge;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.ui.UICSSCatalog;

public abstract class UIAbstractLayerComponent extends UIComponent
{
	public abstract void doResponse(ManagerContext aContext, UIBuilder aBuilder);

	/**
	 * This method will generate the structure of every page.
	 * In order to write the body, the method {@link #doResponse(ManagerContext, UIBuilder)} must be implemented by subclasses.
	 */
	@Override
	public final void doResponse(UIBuilder aBuilder, UIConfigurator aResponseContext)
	{
		ManagerContext aContext = ManagerContext.getManagerContext(aBuilder);
		
        addLoadingLayer(aBuilder, aContext.getDisplayContext().isDisplayingHeader());
        
        aBuilder.add_cr().add("<div id=\"").add(UILayoutConstants.DIV_HIDDEN_BODY).add("\">");
        // Everything the subclass writes lands inside the hidden-body div, which is closed as soon
        // as this call returns.
        doResponse(aContext, aBuilder);
        aBuilder.add_cr().add("</div>");
        addNoScriptPane(aBuilder);
        addHeaderExpandKnob(aBuilder, aContext);
	}
	
	/**
	 * Builds the {@link UILayoutConstants#DIV_HEADER_EXPAND_KNOB} that will be displayed above the header if it is hidden.
	 */
	private void addHeaderExpandKnob(UIBuilder aBuilder, ManagerContext aContext)
    {
        if( ! aContext.getDisplayContext().isDisplayingHeader())
        {
            //In this case, it means that the header/menu specified by the UIConfigurator will not be displayed.
            return;
        }
        aBuilder.add_cr().add("<div");
        aBuilder.add(" id=\"").add(UILayoutConstants.DIV_HEADER_EXPAND_KNOB).add("\"");
        aBuilder.add(" class=\"");
        // The class attribute starts with the icons brightness CSS from the session's ergonomic
        // settings, so any further class is appended after a leading space.
        aBuilder.add(aContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getHeaderExtraCSS());
        // The knob gets the displayed class only when the session's layout mode has no header;
        // when a header is present, the knob is still written but without that class.
        if( ! aContext.getSessionSettings().getLayoutMode().haveHeader())
        {
            aBuilder.add(" ").add(UICSSConstants.HEADER_EXPAND_KNOB_DISPLAYED);
        }
        aBuilder.add("\"");
        aBuilder.add(" title=\"").add(ComponentsMessages.get_Layout_Header_Show()).add("\"");
        aBuilder.add(" onclick=\"EBX_LayoutManager.expandHeaderPane();\"");
        aBuilder.add(">");
        
        aBuilder.add("<div id=\"").add(UILayoutConstants.DIV_HEADER_EXPAND_KNOB_BG).add("\">");
        aBuilder.add("<div class=\"").add(UICSSCatalog.BUTTON.SMALL_ICON).add("\"></div>");
        aBuilder.add("</div>");
        aBuilder.add("</div>");
    }

	/** Adds the loading layer. */
	private void addLoadingLayer(UIBuilder aBuilder, boolean withMenuOrHeader)
	{
        aBuilder.add_cr().add("<div");
        aBuilder.add(" id=\"").add(UILayoutConstants.LOADING_LAYER.DIV_LOADING_LAYER).add("\"");
        // With a header or menu shown, the loading layer gets an extra class; otherwise the div is
        // written with no class attribute at all.
        if (withMenuOrHeader)
        {
        	aBuilder.add(" class=\"").add(UICSSConstants.LOADING_LAYER.LOADING_LAYER_WITH_HEADER).add("\"");
        }
        aBuilder.add(">");
	        aBuilder.add_cr().add("<div id=\"").add(UILayoutConstants.LOADING_LAYER.DIV_LOADING_LAYER_CONTENT).add("\">");
	        aBuilder.add_cr().add("</div>");
		aBuilder.add_cr().add("</div>");
	}
	
	
    /** Add a noscript pane. */
    private void addNoScriptPane(UIBuilder aBuilder)
    {
        aBuilder.add_cr().add("<noscript id=\"").add(UILayoutConstants.NOSCRIPT.NOSCRIPT).add("\">");
        aBuilder.add_cr().add("<div id=\"").add(UILayoutConstants.NOSCRIPT.NOSCRIPT_BOX).add("\">");
        aBuilder.add_cr().add("<div id=\"").add(UILayoutConstants.NOSCRIPT.NOSCRIPT_MESSAGE).add("\">");
		aBuilder.add_cr().add(UiMessages.get_Noscript_Message());
        aBuilder.add_cr().add("</div>");
		// The documentation link is not added on cloud
		if( !VM.isCloud() ) {
			aBuilder.add_cr().add("<div id=\"").add(UILayoutConstants.NOSCRIPT.NOSCRIPT_DOC_LINK).add("\">");
			// The localized message gets two arguments: the opening anchor pointing at the
			// supported-environments documentation URL, and the closing anchor. The link uses
			// target _blank, so it opens in a new window.
			aBuilder.add_cr().add(UiMessages.get_Noscript_DocLink("<a href=\""+LinkToDocumentationBridge.getURL(LinksToDocumentationAdvanced.INSTALLATION.SUPPORTED_ENV, aBuilder) + "\" target=\"_blank\">", "</a>"));
			aBuilder.add_cr().add("</div>");
		}
        aBuilder.add_cr().add("</div>");
        aBuilder.add_cr().add("</noscript>");
    }
}
