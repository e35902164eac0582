// Stand-in for the host's ValidationRule: only the members this module calls.
package com.onwbp.base.schema.scripting;

import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.schema.definition.MessageWithSeverity;

public class ValidationRule extends com.onwbp.base.schema.scripting.Rule
{
	public LabelDescription getDocumentation()
	{
		return null;
	}

	public MessageWithSeverity getMessage()
	{
		return null;
	}

	public boolean getIsConstraintOnNull()
	{
		return false;
	}

	public String getBlocksCommit()
	{
		return null;
	}

	public void setMessage(MessageWithSeverity messageWithSeverity)
	{
	}

	public void setDocumentation(LabelDescription labelDescription)
	{
	}

	public void setUuid(String string)
	{
	}

	public void setConstraintPredicate(String string)
	{
	}

	public void setIsConstraintOnNull(Boolean aBoolean)
	{
	}

	public void setBlocksCommit(String string)
	{
	}
}
