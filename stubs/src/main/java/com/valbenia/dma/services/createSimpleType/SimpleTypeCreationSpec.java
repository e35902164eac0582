// Stand-in for the host's SimpleTypeCreationSpec: only the members this module calls.
package com.valbenia.dma.services.createSimpleType;

import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.dma.persistence.DataModelType;

public class SimpleTypeCreationSpec
{
	public SimpleTypeCreationSpec(String string, DataModelType dataModelType, LabelDescription labelDescription)
	{
	}
}
