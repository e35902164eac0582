// Stand-in for the host's PaneName: only the members this module calls.
package com.onwbp.core.ui;

import com.onwbp.base.repository.ModuleAlias;

public class PaneName
{
	public static final PaneName Pane_CSS_Constants = new PaneName("Pane_CSS_Constants", null, false);
	public static final PaneName Pane_ComputedCSS = new PaneName("Pane_ComputedCSS", null, false);

	private final String fileName;
	private final String contentType;
	private final boolean subPane;

	private PaneName(String fileName, String contentType, boolean subPane)
	{
		this.fileName = fileName;
		this.contentType = contentType;
		this.subPane = subPane;
	}

	public static PaneName inWebProcess(String fileName, String contentType)
	{
		return new PaneName(fileName, contentType, false);
	}

	public static PaneName inWebProcessForSubPane(String fileName, String contentType)
	{
		return new PaneName(fileName, contentType, true);
	}

	public String getFileName()
	{
		return this.fileName;
	}

	public ModuleAlias getModuleAlias()
	{
		return null;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof PaneName))
		{
			return false;
		}
		PaneName other = (PaneName) o;
		return java.util.Objects.equals(this.fileName, other.fileName) && java.util.Objects.equals(this.contentType, other.contentType) && this.subPane == other.subPane;
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(this.fileName, this.contentType);
	}

	@Override
	public String toString()
	{
		return this.fileName + (this.subPane ? " (sub-pane)" : "");
	}

	public String getResourceInternalId()
	{
		return null;
	}

	public String getContentType()
	{
		return null;
	}
}
