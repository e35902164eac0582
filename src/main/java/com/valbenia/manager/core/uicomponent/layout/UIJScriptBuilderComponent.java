package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIConfigurator;
import com.onwbp.core.ui.component.UIComponent;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;

/************************************************************************************************
 * This is mandatory to create a component in XML to call {@link UIBuilder#addJavaScriptDependenciesToOutCurrent()}.<br/>
 * <br/>
 * This is useless to call this component many time per page. 
 ************************************************************************************************/
public final class UIJScriptBuilderComponent extends UIComponent {

	/***********************
	 * Constructor
	 ***********************/
	public UIJScriptBuilderComponent(TagParser parser) {}

	/***********************
	 * UIComponent Methods
	 ***********************/
	public void doResponse(UIBuilder builder, UIConfigurator uiConfigurator) {

		// The page script block is written only when the buffer holds something, so an empty
		// buffer produces no empty script element.
		if (!builder.isJSBufferEmpty()) {
			builder.add_cr().add("<script id=\"").add(UILayoutConstants.PAGESCRIPT).add("\" type=\"text/plain\">");
			// The error-throwing flag is set inside the page script ahead of the buffered code, so
			// it is in effect when that code runs.
			if (builder.getSession().getPermissionsImpl().getGlobalActivation_throwJavascriptException().isEnabled()) {
				builder.add_cr().add("YAHOO.util.Event.throwErrors = true;");
			}
			builder.addJSBufferToOutCurrent();
			builder.add_cr().add("</script>");
		}
		// Dependencies are written after the page script block and before the extension block,
		// whatever the buffer state.
		builder.addJavaScriptDependenciesToOutCurrent();

		// -- Extension JS script building
		if (!builder.isJSExtensionBufferEmpty()) {
			// The extension script gets its own id so it can be found apart from the main page
			// script.
			builder.add_cr().add("<script id=\"").add(UILayoutConstants.PAGESCRIPT_EXTENSION).add("\" type=\"text/plain\">");
			builder.addJSExtensionBufferToOutCurrent();
			builder.add_cr().add("</script>");
		}
	}
}
