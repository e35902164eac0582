// Stand-in for the host's DmvPublication: only the members this module calls.
package com.valbenia.models.publication;

import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.adaptation.CfContent;
import java.util.List;
import java.util.Locale;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.Session;
import com.valbenia.persistence.MdpAdapterToOccurrence;
import java.util.Date;

public class DmvPublication
{
	public void setDocumentation(LabelDescription labelDescription)
	{
	}

	public LabelDescription getDocumentation()
	{
		return null;
	}

	public List<CfContent> getDataSetsUsingPublication()
	{
		return null;
	}

	public String getLabelOrName(Locale locale)
	{
		return null;
	}

	public DmvVersion getLastCreatedDataModelVersion()
	{
		return null;
	}

	public DmvVersion getDataModelVersion()
	{
		return null;
	}

	public AdaptationHome getDataModelHome()
	{
		return null;
	}

	public void doUpdate(Session session)
	{
	}

	public String getDescriptionOrNull(Locale locale)
	{
		return null;
	}

	public String getName()
	{
		return null;
	}

	public MdpAdapterToOccurrence mdpAdapter()
	{
		return null;
	}

	public String getOriginalDataModel()
	{
		return null;
	}

	public Date getTimeOfCreation()
	{
		return null;
	}

	public Date getTimeOfLastModification()
	{
		return null;
	}
}
