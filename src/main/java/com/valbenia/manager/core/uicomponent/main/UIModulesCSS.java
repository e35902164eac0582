/*
 * Supplies the stylesheet side of UIModulesResources: it reads each module's packaged and external
 * stylesheet lists and resolves a packaged stylesheet's name to a URL through the builder under
 * the StyleSheet resource type. Every URL, packaged or external, is written as one link tag.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.module.ModuleResource;

import java.util.List;

/**
 * Used to render each CSS resource defined by all modules.
 */
public final class UIModulesCSS extends UIModulesResources {
	public UIModulesCSS(TagParser parser) {
	}
	
	@Override
	protected List<ModuleResource> getPackagedResources(Module aModule){
		return aModule.getPackagedStyleSheetResources();
	}
	@Override
	protected void addPackagedResource(ModuleResource aResource,Module aModule,UIBuilder builder ){
		// A packaged resource is known only by its name within its module, so the builder builds
		// the URL from the module, the type and that name.
		String packagedResourceURL=builder.getURLForResource(aModule, OResourceTypes.StyleSheet, aResource.getResourceName());
		addResource(packagedResourceURL,builder);
	}
	@Override
	protected Iterable<String> getExternalResources(Module aModule){
		return aModule.getExternalStyleSheetResources();
	}
	
	@Override
	protected void addResource(String aResourceURL,UIBuilder aBuilder ){
		aBuilder.add_cr().add("<link rel=\"stylesheet\" type=\"text/css\"");
		aBuilder.add(" href=\"");
		aBuilder.add(aResourceURL);
		aBuilder.add("\" />");
	}
}
