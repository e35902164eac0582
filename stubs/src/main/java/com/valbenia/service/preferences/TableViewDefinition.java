// Stand-in for the host's TableViewDefinition: only the members this module calls.
package com.valbenia.service.preferences;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.service.Profile;
import java.util.List;
import com.valbenia.ui.CustomViewKey;

public class TableViewDefinition
{
	public String getViewGroup()
	{
		return null;
	}

	public CustomViewKey getPerspectiveKey()
	{
		return null;
	}

	public boolean isMultiTableTabular()
	{
		return false;
	}

	public boolean isValid(Adaptation aAdaptation)
	{
		return false;
	}

	public LabelDescription getDocumentation()
	{
		return null;
	}

	public String getId()
	{
		return null;
	}

	public boolean isPublished()
	{
		return false;
	}

	public List<Profile> getReaders()
	{
		return null;
	}
	public boolean isDisplayableField(com.onwbp.base.schema.definition.TNode a)
	{
		return false;
	}

	public boolean isHierarchy()
	{
		return false;
	}

	public boolean isSimpleTabular()
	{
		return false;
	}

	public boolean hasObsoleteNode(com.onwbp.base.schema.definition.TNode aNode)
	{
		return false;
	}

	public com.valbenia.schema.Path getTablePath()
	{
		return null;
	}

	public com.onwbp.base.schema.definition.SchemaKey getSchemaKey()
	{
		return null;
	}

	public ViewPresentationMode getPresentationMode()
	{
		return null;
	}

	public String getPublicationName()
	{
		return null;
	}

	public Profile getOwnerProfile()
	{
		return null;
	}
}
