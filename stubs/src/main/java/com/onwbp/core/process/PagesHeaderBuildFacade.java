// Stand-in for the host's PagesHeaderBuildFacade: only the members this module calls.
package com.onwbp.core.process;

import java.util.ArrayList;
import java.util.List;

import com.onwbp.base.repository.ModuleAlias;
import com.onwbp.core.ui.PaneName;

public class PagesHeaderBuildFacade
{
	private final List<String> styleSheetLinks = new ArrayList<>();
	private final List<PaneName> panes = new ArrayList<>();

	public void addStyleSheetLink(String path, ModuleAlias alias)
	{
		this.styleSheetLinks.add(alias + ":" + path);
	}

	public void addPane(PaneName pane)
	{
		this.panes.add(pane);
	}

	public List<String> getStyleSheetLinks()
	{
		return this.styleSheetLinks;
	}

	public List<PaneName> getPanes()
	{
		return this.panes;
	}
}
