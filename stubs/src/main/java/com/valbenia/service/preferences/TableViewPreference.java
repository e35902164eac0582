// Stand-in for the host's TableViewPreference: only the members this module calls.
package com.valbenia.service.preferences;

import java.util.List;
import com.valbenia.ui.base.Activity;
import com.valbenia.persistence.MdpAdapterToOccurrence;

public class TableViewPreference extends com.valbenia.dma.persistence.DmpEntity
{
	public String getPerspectiveId()
	{
		return null;
	}

	public String getId()
	{
		return null;
	}

	public int getOrder()
	{
		return 0;
	}

	public List<String> getProfilesList()
	{
		return new java.util.ArrayList<>();
	}

	public void setPerspectiveId(String aString)
	{
	}

	public void setProfilesList(List<String> aList)
	{
	}

	public void setSchemaKey(String aString)
	{
	}

	public void setActivity(Activity anActivity)
	{
	}

	public void setOrder(int anInt)
	{
	}

	public void setOrder(Integer anInteger)
	{
	}

	public void setDataSetReference(String aString)
	{
	}

	public void setTablePath(String aString)
	{
	}

	public void setId(String aString)
	{
	}

	public MdpAdapterToOccurrence mdpAdapter()
	{
		return null;
	}
}
