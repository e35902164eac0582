// Stand-in for the host's DuplicateEntitySpec: only the members this module calls.
package com.valbenia.dma.services.duplicateEntity;

import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.dma.persistence.DmpEntity;

public class DuplicateEntitySpec
{
	public DuplicateEntitySpec(String string, LabelDescription labelDescription, DmpEntity dmpEntity)
	{
	}
}
