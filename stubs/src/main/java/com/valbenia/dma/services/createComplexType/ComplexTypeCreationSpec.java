// Stand-in for the host's ComplexTypeCreationSpec: only the members this module calls.
package com.valbenia.dma.services.createComplexType;

import com.onwbp.base.text.bean.LabelDescription;

public class ComplexTypeCreationSpec
{
	public ComplexTypeCreationSpec(String string, LabelDescription labelDescription)
	{
	}
}
