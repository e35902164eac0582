// Stand-in for the host's GroupCreationSpec: only the members this module calls.
package com.valbenia.dma.services.createElement;

import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpEntity;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.text.bean.LabelDescription;

public class GroupCreationSpec
{
	public static class GroupCreationSpecBuilder
	{
		public GroupCreationSpecBuilder(DmpEntity dmpEntity, String string, DataModelType dataModelType)
		{
		}

		public GroupCreationSpecBuilder(DmpEntity dmpEntity, String string, CfContentHolder cfContentHolder)
		{
		}

		public void setLabelDescription(LabelDescription labelDescription)
		{
		}

		public void setAsRoot()
		{
		}

		public void setAsTable()
		{
		}

		public void setComplexTypeSpec(GroupTypeCreationSpec groupTypeCreationSpec)
		{
		}

		public GroupCreationSpec build()
		{
			return null;
		}
	}
}
