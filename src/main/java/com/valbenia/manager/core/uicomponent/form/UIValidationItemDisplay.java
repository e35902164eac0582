/*
 * Renders the validation header of a record form as HTML into a rich-component appender.
 * getFormValidationReport wraps the output in the form header div and hands off to
 * addValidationMessages, which takes one of two paths. If the submitted value has errors,
 * displayMessagesOnErrorSubmit lists its warnings and worse. Otherwise, unless the form creates a
 * record, displayMessagesForRow lists the row's up-to-date report, filtered to the selected node,
 * with a severity summary. displayValidationMessage renders one list item and counts it in a
 * shared ValidationResult, so the summary matches the listed items.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.CfOccurrence;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Severity;
import com.onwbp.base.validation.AbstractValidationResult;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.base.validation.ValidationResult;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.UIRichComponentAppenderLocalized;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;

final class UIValidationItemDisplay
{
	/**
	 * Returns a new appender instead of writing into the builder, so the caller decides where the
	 * div goes. The opening and closing div tags are always written, which leaves an empty div
	 * when no messages apply.
	 */
	protected static UIRichComponentAppender getFormValidationReport(UIBuilder uiBuilder,final ManagerContext managerContext)
	{
		UIRichComponentAppenderLocalized ret=new UIRichComponentAppenderLocalized(uiBuilder.getDisplayPolicy());
		ret
		.appendHTML("<div class=\"").appendHTML(UICSSConstants.WORKSPACE.FORM.HEADER).appendHTML("\">")
		;
		addValidationMessages(uiBuilder, managerContext.getTableManagerContext(), ret);
		ret.appendHTML("</div>")
		;
		return ret;
	}
	
    /**
     * Append the validation messages that happen on the row or on the table.
     */
    private static void addValidationMessages(UIBuilder uiBuilder, final TableManagerContext tableManagerContext, final UIRichComponentAppenderLocalized appender) 
    {
    	DisplayPolicyImpl displayPolicyImpl = uiBuilder.getDisplayPolicy();
    	
    	// Display validation messages on submit fail
    	final AspectKey key= AspectKey.forName(CfNodeHolder._actualValueKey+'1');
		final ValueWrapper recordValueWrapper=uiBuilder.getValueWrapper(key.toSelfPath());
		boolean isError = recordValueWrapper.hasErrors();
		
		// Submit errors take precedence: after they are shown the method returns, so the stored
		// row report is not rendered.
		if (isError)
		{
			displayMessagesOnErrorSubmit(displayPolicyImpl, recordValueWrapper.getValidationContext().getValidationResult(), appender);
			return;
		}
    	
		// Don't display validation messages on creation
		if (tableManagerContext.getContentHolder().isForCreate())
		{
			return;
		}
		
		// Display validation messages on the row or on the table
		CfOccurrence row = tableManagerContext.getContentOccurrence();
    	// The start node limits which record-level items are listed: adaptation items outside its
    	// path are filtered out in displayMessagesForRow.
    	CfNodeHolder startNode = tableManagerContext.getSelectedOrStartingRootNode();
    	
    	// Display messages
    	displayMessagesForRow(displayPolicyImpl, startNode, row, appender);
    }
   
	/**
	 * Writes list items into a separate buffer first, because the severity summary needs the final
	 * counts and must be written to the appender before the list. Returns true only when some list
	 * HTML or JS was produced.
	 */
	private static boolean displayMessagesForRow(
		final DisplayPolicyImpl displayPolicy,
		final CfNodeHolder startNode, 
		final CfOccurrence row,
		final UIRichComponentAppenderLocalized appender)
	{
		UIRichComponentAppenderLocalized buf=new UIRichComponentAppenderLocalized(appender.getDisplayPolicy());
		// Holds only the items actually rendered, so the counts below reflect the filtered list
		// and not the whole report.
		ValidationResult messages=new ValidationResult(true);
		final Path startNodePath=startNode.getPathInAdaptation();
		AbstractValidationResult recordReport=row.computeUpToDateValidationReportForRecordForm(false);
		for(ValidationItemsIterator iter=recordReport.getValidationItemsIterator();iter.hasNext();)
		{
			final ValidationItem item=iter.next();
			final String messageString=appender.getDisplayPolicy().formatUserMessage(item.getMessage(), ValueToHTMLEscaping.INNER_HTML);
			// Items whose formatted message is empty are dropped before they are counted or
			// rendered.
			if (StringUtils.isEmpty(messageString)) continue;					
			if (item.isItemOnAdaptation())
			{
				ValidationReportItemSubjectForAdaptation subject=item.getSubjectForAdaptation();
				if (subject==null) continue;
				Path tNodePath=subject.getPathInAdaptation();
				// Items that are not on the adaptation skip this filter. Adaptation items are kept
				// only if their subject is non-null and its path starts with the start node's
				// path.
				if (!tNodePath.startsWith(startNodePath)) continue;
			}
			displayValidationMessage(item,messages,buf, displayPolicy);
		}
		int fatalQty=messages.countFatals();
		int errQty=messages.countErrors();
		int warQty=messages.countWarnings();
		int infoQty=messages.countInfos();
		if (fatalQty>0 || errQty>0 || warQty>0 || infoQty>0)
		{
			appender.appendHTML("[ ");
			// A fatal count hides the other counts in the summary. Example: 1 fatal and 2 errors
			// shows only the fatal label; 0 fatal, 2 errors, 0 warnings and 3 infos gives "[
			// errors - infos ]", with the separator added because errQty is positive.
			if (fatalQty>0)
			{
				appender.appendHTML("<span class=\"").appendHTML(UICSSCatalog.FATAL_ERROR).appendHTML("\">");
				appender.appendHTML(fatalQty>1?CommonMessages.get__general_Fatal_Several(fatalQty):CommonMessages.get__general_Fatal_One());
				appender.appendHTML("</span>");
			}
			else
			{
				if (errQty>0)
				{
					appender.appendHTML("<span class=\"").appendHTML(UICSSCatalog.ERROR).appendHTML("\">");
					appender.appendHTML(errQty>1?CommonMessages.get__general_Error_Several(errQty):CommonMessages.get__general_Error_One());
					appender.appendHTML("</span>");
				}
				if (warQty>0)
				{
					if (errQty>0) appender.appendHTML(" - ");
					appender.appendHTML("<span class=\"").appendHTML(UICSSCatalog.WARNING).appendHTML("\">");
					appender.appendHTML(warQty>1?CommonMessages.get__general_Warning_Several(warQty):CommonMessages.get__general_Warning_One());
					appender.appendHTML("</span>");
				}
				if (infoQty>0)
				{
					if (errQty>0 || warQty>0) appender.appendHTML(" - ");
					appender.appendHTML("<span class=\"").appendHTML(UICSSCatalog.INFO).appendHTML("\">");
					appender.appendHTML(infoQty>1?CommonMessages.get__general_Info_Several(infoQty):CommonMessages.get__general_Info_One());
					appender.appendHTML("</span>");
				}
			}
			appender.appendHTML(" ]");
		}
		// An empty buffer means no item was rendered, so no counts were shown either; no empty ul
		// is written.
		if (buf.getHTMLStringBuilder().length()<1 && buf.getJSStringBuilder().length()<1) return false;
		appender.appendHTML("<ul>")
			.appendHTML(buf.getHTMLStringBuilder())
			.appendHTML("</ul>");
		appender.appendJS(buf.getJS());
		return true;
	}

	/**
	 * Lists only items of warning severity or worse from the submit's validation result and skips
	 * those on typed-extension paths. Infos are never shown here, and no summary counts are
	 * written. The ul is written only if at least one item passes these checks.
	 */
	private static void displayMessagesOnErrorSubmit(final DisplayPolicyImpl displayPolicy, final ValidationResult report, final UIRichComponentAppender appender)
	{		
		final StringBuilder sb = new StringBuilder();
		for(ValidationItemsIterator iter=report.getValidationItemsIterator();iter.hasNext();)
		{
			final ValidationItem item=iter.next();
			// Skip items on typed extension paths
			final ValueWrapper validationNode=item.getValidationNode();
			// Items without a validation node cannot be checked for an extension path, so they are
			// kept.
			if (validationNode!=null)
			{
				final Path pathInAdaptation=validationNode.getPathInAdaptation();
				if (TypedExtensionsHelper.isExtensionPath(pathInAdaptation))
				{
					continue;
				}
			}
			
			final String messageString=displayPolicy.formatUserMessage(item.getMessage(), ValueToHTMLEscaping.INNER_HTML);
			if (StringUtils.isEmpty(messageString)) continue;
			
			// Display the message
			if (item.isOfSeverityOrMore(Severity.WARNING))
			{
				sb.append("<li class=\"");
				if (item.isFatal())
				{
					sb.append(UICSSCatalog.FATAL_ERROR);
				}
				else if (item.isError())
				{
					sb.append(UICSSCatalog.ERROR);
				}
				else
				{
					sb.append(UICSSCatalog.WARNING);
				}
				sb.append("\">");
				final ValidationReportItemSubjectTNodeAware subjectTNodeAware=item.getSubjectTNodeAware();
				if (subjectTNodeAware!=null)
				{
					sb.append(displayPolicy.getValidationItemSubjectLabelWithParent(subjectTNodeAware));
					sb.append(displayPolicy.formatUserMessage(CommonMessages.get__general_ColonSeparator("","")));
				}
				
				sb.append(messageString);
				
				sb.append("</li>");
			}
		}
		
		if (sb.length() > 0)
		{
			appender.appendHTML("<ul class=\"").appendHTML(UICSSConstants.WORKSPACE.FORM.HEADER_ERROR_LIST).appendHTML("\">");
			appender.appendHTML(sb.toString());
			appender.appendHTML("</ul>");
		}
	}
	
	/**
	 * Adds the item to messages before rendering, so the caller's counts and list stay in step.
	 * Unlike the submit path, infos are also rendered here, with the INFO class.
	 */
	private static void displayValidationMessage(
			final ValidationItem item, 
			final ValidationResult messages, 
			final UIRichComponentAppenderLocalized buf,
			final DisplayPolicyImpl displayPolicy)
	{
		messages.addItem(item);
		buf.appendHTML("<li class=\"");
		if (item.isFatal())
		{
			buf.appendHTML(UICSSCatalog.FATAL_ERROR);
		}
		else if (item.isError())
		{
			buf.appendHTML(UICSSCatalog.ERROR);
		}
		else if (item.isWarning())
		{
			buf.appendHTML(UICSSCatalog.WARNING);
		}
		else
		{
			buf.appendHTML(UICSSCatalog.INFO);
		}
		buf.appendHTML("\">");
		// Table-level items get no subject label. Other items get the subject label with its
		// parent plus a colon separator, but only when the item has a node-aware subject.
		if (!item.isItemOnTable())
		{
			ValidationReportItemSubjectTNodeAware subjectTNodeAware=item.getSubjectTNodeAware();
			if (subjectTNodeAware!=null)
			{
				buf.appendHTML(displayPolicy.getValidationItemSubjectLabelWithParent(subjectTNodeAware));
				buf.appendHTML(displayPolicy.formatUserMessage(CommonMessages.get__general_ColonSeparator("","")));
			}
		}
		buf.appendHTML(displayPolicy.formatUserMessage(item.getMessage(), ValueToHTMLEscaping.INNER_HTML));
		buf.appendHTML("</li>");
	}
}
