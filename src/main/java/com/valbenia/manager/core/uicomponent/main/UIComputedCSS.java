package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.OResourceExternal;
import com.onwbp.base.repository.OResourceInternal;
import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.core.ui.PaneName;
import com.onwbp.core.ui.StyleSheetModel;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Include CSS file from the module file system and append them to the CSS link list.
 * 
 */
public final class UIComputedCSS extends UIComputedResources
{

	////////////////////// Constructor //////////////////////

	public UIComputedCSS(
		TagParser aTagParser)
	{
	}

	////////////////////// Class implementation //////////////////////

	/**
	 * Computes the URL of the UI pane and adds a stylesheet link to it.
	 */
	@Override
	protected final void addPaneLink(
		PaneName aPaneName,
		UIBuilder aBuilder)
	{
		// The module is resolved through the pane's alias, so a pane can come from a module other
		// than the builder's.
		Module m = aBuilder.getModule().resolveAlias(aPaneName.getModuleAlias());
		OResourceExternal cssResource = (OResourceExternal) OResourceTypes.StyleSheet.createResource(m, aPaneName);
		aBuilder.add_cr();
		aBuilder
			.add("<link rel=\"stylesheet\" type=\"text/css\" href=\"")
			.add(cssResource.getURLString(aBuilder))
			.add("\" />");
	}

	/**
	 * Just send in the output the file of the pane.
	 */
	@Override
	protected final void includePane(
		PaneName aPaneName,
		UIBuilder aBuilder)
	{
		// Read from the builder's module by file name, without resolving the alias used for links.
		OResourceInternal cssResource = (OResourceInternal) OResourceTypes.InternalTemplate
			.createResource(aBuilder.getModule(), aPaneName.getFileName());
		aBuilder.add_cr();
		aBuilder.add("<style type=\"text/css\">").add_cr();
		// The file is rendered inline through a stylesheet model with an empty list, not linked,
		// so the page needs no further request for it.
		cssResource.getResourceFile().doResponse(aBuilder, new StyleSheetModel(cssResource, new ArrayList<>()));
		aBuilder.add_cr().add("</style>");
	}

	@Override
	protected List<PaneName> getPaneNameList()
	{
		// Only the CSS constants pane is produced; each call returns a new list.
		List<PaneName> panes = new ArrayList<>();
		panes.add(PaneName.Pane_CSS_Constants);
		return panes;
	}

}
