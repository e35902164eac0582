// Stand-in for the host's DMAServiceSpecification: only the members this module calls.
package com.valbenia.dma.services;

import com.valbenia.service.ServicePermission;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;

public class DMAServiceSpecification
{
	public ServicePermission getServicePermission()
	{
		return null;
	}

	public UserMessage getConfirmationMessage()
	{
		return null;
	}

	public com.onwbp.core.fsm.EventName getFSMEventName()
	{
		return null;
	}

	public Label getLabel()
	{
		return null;
	}
}
