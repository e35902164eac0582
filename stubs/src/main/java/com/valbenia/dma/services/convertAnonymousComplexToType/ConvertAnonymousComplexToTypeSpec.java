// Stand-in for the host's ConvertAnonymousComplexToTypeSpec: only the members this module calls.
package com.valbenia.dma.services.convertAnonymousComplexToType;

import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.dma.persistence.DmpElement;

public class ConvertAnonymousComplexToTypeSpec
{
	public ConvertAnonymousComplexToTypeSpec(String string, LabelDescription labelDescription, DmpElement dmpElement, boolean flag)
	{
	}
}
