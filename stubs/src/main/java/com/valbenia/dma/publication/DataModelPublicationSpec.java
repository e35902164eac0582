// Stand-in for the host's DataModelPublicationSpec: only the members this module calls.
package com.valbenia.dma.publication;

import com.onwbp.base.text.bean.LabelDescription;

public class DataModelPublicationSpec
{
	public static class DataModelPublicationSpecBuilder
	{
		public DataModelPublicationSpecBuilder(String string)
		{
		}

		public void setVersionName(String string)
		{
		}

		public void setVersionComment(String string)
		{
		}

		public void setCreateVersion(boolean flag)
		{
		}

		public void setPublicationDocumentation(LabelDescription labelDescription)
		{
		}

		public DataModelPublicationSpec buildSpec()
		{
			return null;
		}
	}
}
