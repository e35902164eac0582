/*
 * Renders the report of errors collected during a mass update: a header giving the error count,
 * then a numbered list with one entry per error. An error carrying a user message and a non-empty
 * subject shows the formatted subject with its reason beneath it. Any other error shows a generic
 * message. The list stops after a fixed number of entries and adds an ellipsis entry.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.onwbp.adaptation.NodePermissionException;
import com.onwbp.adaptation.UnitOfWorkHelper;
import com.onwbp.adaptation.UowError;
import com.onwbp.adaptation.UowErrorWithUserMessage;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.List;

public final class UITableRowMassUpdateReport extends UIAbstractComponentInWorkspace
{
	@Override
	public void doResponseInWorkspaceContent(ManagerContext managerContext, UIBuilder builder)
	{
		TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		List<UowError> permissionExceptions = tableManagerContext.getMassUpdatePermissionExceptions();
		builder.add("<table border=0 width=\"100%\">");

		builder.add("<tr><td width=\"5%\">&nbsp;</td><td width=\"90%\">");

		// Error message
		builder.add_cr().add("<table border=0 cellpadding=0 cellspacing=0 width=\"100%\">");
		builder.add("<tr valign=middle>").add("<td width=\"99%\" class=\"").add(UICSSCatalog.ERROR).add("\">").add(
			UiMessages.get_UITableEditor_Action_MassUpdateReport_Text("" + permissionExceptions.size())).add(
			"</td></tr>");
		builder.add_cr().add("</table>");
		builder.add("<ul  style=\"list-style-type: decimal\" class=\"text\">");

		for(int i = 0; i < permissionExceptions.size(); i++)
		{
			UowError anException = permissionExceptions.get(i);
			builder.add("<li style=\"padding-bottom: 5px;\">");

			// A subject is computed only for errors carrying a user message; a null or empty
			// subject falls back to the generic text.
			boolean isErrorWithUserMessage = anException instanceof UowErrorWithUserMessage;
			String subject = isErrorWithUserMessage ? formatExceptionSubject((UowErrorWithUserMessage) anException,
				builder) : null;
			if(StringUtils.isEmpty(subject))
			{
				// Generic message
				if(isErrorWithUserMessage)
					builder.add(builder.getDisplayPolicy().getExceptionReason(
						(UowErrorWithUserMessage) anException,
						builder.getMessageLocalized(CommonMessages.get__general_Unknown())));
				else
					builder.add(UnitOfWorkHelper.getStringFor(anException, builder.getDisplayPolicy()));
			}
			else
			{
				// Specific message
				builder.add(subject);
				// Reached only for user-message errors, since a non-empty subject exists only for
				// those; the reason goes in an error block under the subject.
				if(isErrorWithUserMessage)
				{
					builder.add("<div class=error>&raquo;&nbsp;");
					builder.add(builder.getDisplayPolicy().getExceptionReason(
						(UowErrorWithUserMessage) anException,
						builder.getMessageLocalized(CommonMessages.get__general_Unknown())));
					builder.add("</div>");
				}
			}
			builder.add("</li>");
			// Stops after the entry at index 100, so at most 101 errors are listed; with exactly
			// 101 errors the ".../..." entry is still added.
			if(i >= 100)
			{
				builder.add("<li style=\"padding-bottom: 5px;\">.../...</li>");
				break;
			}
		}
		builder.add("</ul>");
		builder.add_cr().add("</td></tr></table>");
	}

	/**
	 * Returns null when the error has no subject; otherwise it returns the subject formatted by
	 * the display policy.
	 */
	private String formatExceptionSubject(UowErrorWithUserMessage anException, UIBuilder builder)
	{
		Object subject = getExceptionSubject(anException);
		if(subject == null)
			return null;
		return builder.getDisplayPolicy().formatValue(subject);
	}

	/**
	 * For node permission errors the node reference is the subject; for all other errors it is the
	 * subject of the message item.
	 */
	private Object getExceptionSubject(UowErrorWithUserMessage anException)
	{
		if(NodePermissionException.class.isAssignableFrom(anException.getClass()))
			return ((NodePermissionException) anException).getNodeRef();
		return anException.getMessageItem().getSubject();
	}

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
	{
		return new UIFormLabelSpec(
			UiMessages.get_UITableEditor_Action_MassUpdateReport_Title());
	}
}
