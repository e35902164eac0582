// Stand-in for the host's MdpAdapterToOccurrence: only the members this module calls.
package com.valbenia.persistence;

import com.valbenia.service.ProcedureContext;
import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.AdaptationHome;
import java.util.Date;

public class MdpAdapterToOccurrence
{
	public void doModify(ProcedureContext procedureContext)
	{
	}

	public Adaptation getAdaptation()
	{
		return null;
	}

	public void setValue(int index, Path path)
	{
	}

	public void switchToUpdate(SessionImpl sessionImpl)
	{
	}

	public AdaptationHome getHome()
	{
		return null;
	}

	public Date getTimeOfCreation()
	{
		return null;
	}

	public com.onwbp.adaptation.PrimaryKey getPrimaryKey()
	{
		return null;
	}
}
