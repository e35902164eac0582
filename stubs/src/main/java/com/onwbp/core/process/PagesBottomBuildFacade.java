// Stand-in for the host's PagesBottomBuildFacade: only the members this module calls.
package com.onwbp.core.process;

import java.util.ArrayList;
import java.util.List;

import com.onwbp.base.repository.ModuleAlias;

public class PagesBottomBuildFacade
{
	private final List<String> javaScriptLinks = new ArrayList<>();
	private final List<String> javaScriptInclusions = new ArrayList<>();

	public void addJavaScriptLink(String path, ModuleAlias alias)
	{
		this.javaScriptLinks.add(alias + ":" + path);
	}

	public void addJavaScriptInclusion(String path, ModuleAlias alias)
	{
		this.javaScriptInclusions.add(alias + ":" + path);
	}

	public List<String> getJavaScriptLinks()
	{
		return this.javaScriptLinks;
	}

	public List<String> getJavaScriptInclusions()
	{
		return this.javaScriptInclusions;
	}
}
