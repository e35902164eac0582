/*
 * Builds an XML AJAX response that fills a selector pane shown in a modal. doManagerResponse
 * forces the builder into buffered mode and renders into the buffer: the toolbar, a waiting
 * placeholder, a hidden tree div holding the subclass content, and script that removes the
 * placeholder and reveals the tree. It then wraps the buffered HTML and script into an AJAX
 * response document that targets the selector content div. The builder's earlier buffering mode
 * and buffered text are captured first and restored in finally. Only after that is the document
 * text appended, so the response is written in the caller's original mode.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;

import java.util.HashMap;
import java.util.Map;

public abstract class UIAbstractSelectorComponentInModal extends UIHttpResponseForManager 
{
	
	// ================================================================
	// INTERNAL METHODS

	public String getContentType(UIBuilder wb)
	{
		// XML matches the AJAX response document that doManagerResponse writes.
		return ContentTypeUtils.XML;
	}
	
	@Override
	public void doManagerResponse(
		ManagerContext context, 
		final UIBuilder webBuilder)
    {
		// keep current content
		final boolean isBuffered=webBuilder.isBufferedWritingEnable();
		// Earlier buffered text is saved only when buffering was already on. Otherwise it stays
		// null and is never written back.
		final String bufferSave=isBuffered?webBuilder.getBufferContent():null;
		AjaxResponseDocumentBuilder ajaxResponseDocumentBuilder=new AjaxResponseDocumentBuilder();;
		try
		{
			// Buffering lets the markup below be collected with getBufferContent rather than being
			// sent straight to the output.
			webBuilder.enableBufferedWriting(true);

			// toolbar , if any
			CtbUIToolbarImpl toolbar=this.getToolbar(UILayoutConstants.NAVIGATION.PANES.DIV_SELECTOR_TOOLBAR,context,webBuilder);
			if(toolbar!=null)
			{
				toolbar.doResponse(webBuilder);
			}
			
			// a div containing the waiting icon, to be removed
			webBuilder.add_cr().add("<div id=\"").add(UILayoutConstants.NAVIGATION.PANES.DIV_SELECTOR_WAITING).add("\"></div>");

			// XML content inside an additional div
			// the div is hidden
			webBuilder.add_cr().add("<div id=\"").add(UILayoutConstants.NAVIGATION.PANES.DIV_SELECTOR_TREE).add("\" style=\"display: none;\">");
			
			// PAGE CONTENT
			this.doResponseContent(context,webBuilder);

			// Closes the hidden tree div, so subclass content must leave its own tags balanced.
			webBuilder.add("</div>");
			
			// remove the div containing the waiting icon 
			webBuilder.addJS_cr().addJS("var waitingDiv = document.getElementById(\"").addJS(UILayoutConstants.NAVIGATION.PANES.DIV_SELECTOR_WAITING).addJS("\");");
			// The placeholder is removed first, and then the tree is shown by clearing its inline
			// display style, so the tree only appears once this script runs.
			webBuilder.addJS_cr().addJS("waitingDiv.parentNode.removeChild(waitingDiv);");
			// show the div
			webBuilder.addJS_cr().addJS("document.getElementById(\"").addJS(UILayoutConstants.NAVIGATION.PANES.DIV_SELECTOR_TREE).addJS("\").style.display = \"\";");
						
			Map<String,String> attributesMap=new HashMap<String,String>();
			attributesMap.put(com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder.ATT_NAME_TARGETNAME,UILayoutConstants.NAVIGATION.PANES.DIV_SELECTOR_CONTENT);
			// The target-name attribute names the selector content div as the place the buffered
			// HTML is meant for.
			ajaxResponseDocumentBuilder.setStandardRequestResponseDocument(webBuilder.getBufferContent(), attributesMap, true,null);
			ajaxResponseDocumentBuilder.addJavascript(webBuilder.getJSBufferContent());
			// add a line separator
			ajaxResponseDocumentBuilder.addJavascript(TextUtils.LINE_SEPARATOR);
			ajaxResponseDocumentBuilder.addJavascript(webBuilder.getJSExtensionBufferContent());
		}
		finally
		{
			// restore initial content
			webBuilder.enableBufferedWriting(isBuffered);
			if(isBuffered)
			{
				webBuilder.add(bufferSave);
			}
		}
	    // This runs after finally. If anything above throws, the builder is still restored, but no
	    // document is written and the exception propagates.
	    webBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString());
    }

	/**
	 * By default there is no toolbar; the id passed in is the selector toolbar div constant.
	 */
	protected CtbUIToolbarImpl getToolbar(String toolbarId,ManagerContext context, UIBuilder wb)
	{
		return null;
	}
	
	protected abstract void doResponseContent(
		ManagerContext context, 
		final UIBuilder webBuilder);
	

}
