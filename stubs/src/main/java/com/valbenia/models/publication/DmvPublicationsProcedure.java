// Stand-in for the host's DmvPublicationsProcedure: only the members this module calls.
package com.valbenia.models.publication;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.bean.LabelDescription;

public class DmvPublicationsProcedure
{
	public void executeInRepository(Repository repository, Session session)
	{
	}

	public DmvPublicationsProcedure(String string, LabelDescription labelDescription, Adaptation adaptation, Object object)
	{
	}
}
