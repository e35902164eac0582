// Stand-in for the host's FieldCreationSpec: only the members this module calls.
package com.valbenia.dma.services.createElement;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.valbenia.dma.persistence.DmpEntity;

public class FieldCreationSpec
{
	public static class FieldCreationSpecBuilder
	{
		public FieldCreationSpecBuilder(DmpEntity dmpEntity, String string, CfContentHolder cfContentHolder)
		{
		}

		public void setAsPrimaryKey()
		{
		}

		public FieldCreationSpec build()
		{
			return null;
		}
	}
}
