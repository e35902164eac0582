// Stand-in for the host's MdpDeleteRecordEntity: only the members this module calls.
package com.valbenia.persistence;

import com.valbenia.models.publication.DmvVersion;

public class MdpDeleteRecordEntity implements com.valbenia.service.Procedure
{
	public MdpDeleteRecordEntity(DmvVersion dmvVersion, boolean flag)
	{
	}

	public MdpDeleteRecordEntity(com.valbenia.service.preferences.TableViewPreference preference)
	{
	}

	@Override
	public void execute(com.valbenia.service.ProcedureContext aContext) throws Exception
	{
	}
}
