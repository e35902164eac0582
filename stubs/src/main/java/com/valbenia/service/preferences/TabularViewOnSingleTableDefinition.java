// Stand-in for the host's TabularViewOnSingleTableDefinition: only the members this module calls.
package com.valbenia.service.preferences;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.ui.base.Activity;
import java.util.List;
import com.valbenia.persistence.MdpAdapterToOccurrence;

public class TabularViewOnSingleTableDefinition extends com.valbenia.service.preferences.TableViewDefinition
{
	public boolean isInitialQueryEnabled()
	{
		return false;
	}

	public String getToolbarTableRow()
	{
		return null;
	}

	public void setPublicationName(String aString)
	{
	}

	public void setSchemaKey(String aString)
	{
	}

	public void setOwner(Profile aProfile)
	{
	}

	public void setTablePath(Path aPath)
	{
	}

	public void setActivity(Activity anActivity)
	{
	}

	public void setViewGroup(String aString)
	{
	}

	public void setReaders(List<Profile> aList)
	{
	}

	public void setPredicateSpec(XPsSpec aXPsSpec)
	{
	}

	public void setDocumentation(LabelDescription aLabelDescription)
	{
	}

	public void setTableFieldsPath(List<String> aList)
	{
	}

	public void setUsingDataModelOrdering(Boolean aBoolean)
	{
	}

	public void setFixedColumns(List<String> aList)
	{
	}

	public void setRequestSortCriteria(RequestSortCriteria aRequestSortCriteria)
	{
	}

	public void setInitialQueryEnabled(boolean aBoolean)
	{
	}

	public void setPaginationLimit(Integer anInteger)
	{
	}

	public void setToolbarTableRow(String aString)
	{
	}

	public void setToolbarTableTop(String aString)
	{
	}

	public void setAllowGridEditing(boolean aBoolean)
	{
	}

	public void setDisableCreateAndDuplicateInGridEditing(boolean aBoolean)
	{
	}

	public XPsPredicateSpec getPredicateSpec(Adaptation anAdaptation)
	{
		return null;
	}

	public List<String> getFieldPaths()
	{
		return null;
	}

	public java.util.List<String> getFixedColumns()
	{
		return null;
	}

	public boolean hasPredicateDefined()
	{
		return false;
	}

	public String getTablePathAsString()
	{
		return null;
	}

	public Integer getPaginationLimit()
	{
		return null;
	}

	public String getToolbarTableTop()
	{
		return null;
	}

	public boolean isAllowGridEditing()
	{
		return false;
	}

	public boolean isDisableCreateAndDuplicateInGridEditing()
	{
		return false;
	}

	public com.onwbp.adaptation.RequestSortCriteria getRequestSortCriteria()
	{
		return null;
	}

	public boolean isViewAllowedForUser(com.onwbp.adaptation.SessionImpl aSession)
	{
		return false;
	}

	public MdpAdapterToOccurrence mdpAdapter()
	{
		return null;
	}

	public Boolean getUsingDataModelOrdering()
	{
		return null;
	}
}
