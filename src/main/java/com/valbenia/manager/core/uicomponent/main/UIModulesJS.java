/*
 * Supplies the JavaScript side of UIModulesResources: it reads each module's packaged and external
 * script lists and resolves a packaged script's name to a URL through the builder under the
 * JScript resource type. Every URL, packaged or external, is written as one script tag.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.module.ModuleResource;

import java.util.List;

/**
 * Used to render each Javascript resource defined by all modules.
 */
public final class UIModulesJS extends UIModulesResources {

	public UIModulesJS(TagParser parser) {
	}
	
	@Override
	protected List<ModuleResource> getPackagedResources(Module aModule){
		return aModule.getPackagedJavaScriptResources();
	}
	@Override
	protected void addPackagedResource(ModuleResource aResource,Module aModule,UIBuilder builder ){
		String packagedResourceURL=builder.getURLForResource(aModule, OResourceTypes.JScript, aResource.getResourceName());
		addResource(packagedResourceURL,builder);
	}
	@Override
	protected Iterable<String> getExternalResources(Module aModule){
		return aModule.getExternalJavaScriptResources();
	}
	
	@Override
	protected void addResource(String aResourceURL,UIBuilder aBuilder ){
		// The element is written with a separate closing tag, because HTML does not accept a
		// self-closing script element.
		aBuilder.add_cr().add("<script type=\"text/javaScript\" src=\"");
		aBuilder.add(aResourceURL);
		aBuilder.add("\"></script>");
	}
}
