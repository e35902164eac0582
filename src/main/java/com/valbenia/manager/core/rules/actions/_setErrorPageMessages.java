/*
 * Action rule that copies a title and message list, fixed at construction, onto the action
 * context's error page each time it runs.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.context.ManagerContext;

public final class _setErrorPageMessages extends ManagerActionRule implements ManagerConstants
{

	private final UserMessage title;
	private final UserMessage[] content;

	public _setErrorPageMessages(UserMessage title, UserMessage... content)
	{
		this.title = title;
		// The varargs array is stored as passed. A call with only a title gives an empty array,
		// not null.
		this.content = content;
	}

	@Override
	public void execute(ActionContext context, ManagerContext managerContext)
	{

		context.setErrorPageTitle(title);
		context.setErrorPageMessages(content);
	}

}
