package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.base.text.Severity;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.front.Dispatcher;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.UIVoidWorkspace;
import com.valbenia.manager.core.uicomponent.utils.IFrameUtils;
import com.valbenia.ui.UIDisplayMode;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to create a workspace tab, that displays a subsession at a given URL.
 *
 */
public abstract class UIAbstractSubSessionComponent extends
		UIAbstractComponentInWorkspace {
	
	/** Default constructor */
	public UIAbstractSubSessionComponent() 
	{
		super();
	}

	// ================================================================
	// PUBLIC METHODS

	@Override
	public final void doResponseInWorkspaceContent(ManagerContext context,
			UIBuilder wb) 
	{
		this.addIFrame(context, wb);

	}

	@Override
	public final void doResponse(ManagerContext context, UIBuilder wb) 
	{
		this.doResponseInWorkspaceContent(context, wb);
	}
	
	/**
	 * The sub-session can either override the whole workspace, or be added
	 * as a new workspace.<br/>
	 * This method, set to 'true' by default, indicates whether the workspace is
	 * replaced (true) or added (false).<br/>
	 *
	 * <i>May be overridden.</i>
	 *
	 * @return <code>true</code> if the workspace is replaced by the sub-session,
	 *         <code>false</code> otherwise.
	 */
	@Override
	protected boolean isReplacingWorkspace() {
		return true;
	}

	// ================================================================
	// INTERNAL METHODS

	/**
	 * Can be overridden to add specific JavaScript code before the iframe is added.
	 */
	protected void addSpecificJS(ManagerContext context, UIBuilder wb) {
		// Do nothing
	}

	/**
	 * <i>May be overridden.</i>
	 *
	 * @see com.valbenia.manager.core.uicomponent.utils.IFrameUtils#initIFrame
	 * @return JS cmd to execute, or <code>null</code>.
	 */
	protected String getJSCmdToCallOnIFrameLoad() {
		return null;
	}

	/**
	 * Writes a container div holding an iframe. The iframe first loads the wait animation page,
	 * then IFrameUtils points it at the sub-session URI.
	 */
	private void addIFrame(ManagerContext context, UIBuilder wb) {
		this.addSpecificJS(context, wb);
		String uri; // the URI used to initialize the iframe.

		// get the sub-session URL
		try{
			// Any failure while building the URL writes an error message and the default
			// workspace, logs the error, and stops. No iframe is written in that case.
			uri = this.getSubSessionUrl(context, wb);
		}
	   catch (final MalformedXPathPredicateException e)
	   {
	    // Ooops : display an error
	    this.displayAfterException(context, wb);
	    VM.log.kernelError("Exception when resolving a selection node.",e, wb);
	    return;
	   }
		catch (final Exception e) {
			// Ooops : display an error
			this.displayAfterException(context, wb);
			VM
					.log.kernelError(
							"Exception when computing sub-session URI.", e, wb);
			return;
		}

		// add shared parameters
		uri += "&" + UIHttpConstants.PNAME_DISPLAY_MODE + "="
				+ UIDisplayMode.WORKSPACE;
		uri += "&" + UIHttpConstants.PNAME_WORKSPACE_CARD_STYLE + "="
				+ context.isHybrid_DisplayWorkspaceCardStyle();

		// if needed, add the parameter indicating the sub-session is going to
		// replace the workspace
		if (this.isReplacingWorkspace()) {
			// Marks the builder and adds the workspace-frame sub-session flag. Both happen only
			// when the workspace is being replaced.
			wb.setUsingWorkspaceFrameSubSession(true);
			uri += "&" + Dispatcher.WORKSPACE_FRAME_SUB_SESSION + "=true";
		}

		// Display an IFRAME in the second part
		wb.add("<div");
		wb.add(" id=\"")
				.add(
						UILayoutConstants.WORKSPACE.DIV_WORKSPACE_SUBSESSION_CONTAINER)
				.add("\"");

		// A copy of the subclass list is made, so adding a class here never changes the list that
		// getCssClass returns.
		final List<String> cssClasses = new ArrayList<String>(this.getCssClass());
		// The class named REPLACING_WORKSPACE is added when isReplacingWorkspace() is false. The
		// name is kept as it stands.
		if (!this.isReplacingWorkspace()) {
			cssClasses
					.add(UICSSConstants.WORKSPACE.SUBSESSION_IFRAME_REPLACING_WORKSPACE);
		}
		if (!cssClasses.isEmpty()) {
			wb.add(" class=\"");
			// Each class is followed by a space, so the attribute ends with a trailing space.
			for (final String aClass : cssClasses) {
				wb.add(aClass).add(" ");
			}
			wb.add("\"");
		}

		wb.add(">");

		wb.add("<iframe");
		wb.add(" id=\"")
				.add(UILayoutConstants.WORKSPACE.IFRAME_WORKSPACE_SUBSESSION)
				.add("\"");
		wb.add(" name=\"")
				.add(UILayoutConstants.WORKSPACE.IFRAME_WORKSPACE_SUBSESSION)
				.add("\"");
		wb.add(" frameborder=\"0\"");
		wb.add(" src=\"").add(
				wb.getURLForResource(wb.getModule(), OResourceTypes.Html,
						"animationWait.html")).add("\">");
		wb.add("</iframe>");

		IFrameUtils
				.initIFrame(
						UILayoutConstants.WORKSPACE.IFRAME_WORKSPACE_SUBSESSION,
						uri, this.getJSCmdToCallOnIFrameLoad(), wb);

		wb.add("</div>");
	}

	protected void displayAfterException(ManagerContext context, UIBuilder wb) 
	{
		wb.addJS("EBX_UserMessageManager.addMessage(\"").addJS(
				wb.getMessageLocalized(UiMessages.get_UIHttpManagerComponent_Error())).addJS("\", \"").addJS(
				Severity.ERROR.toParsableString()).addJS("\");");

		// display the default workspace
		new UIWorkspaceDisplay().doResponse(new UIVoidWorkspace(), context, wb);
	}

	protected abstract String getSubSessionUrl(ManagerContext context,
			UIBuilder wb) throws Exception;

	/**
	 * Not needed, since a workspace is displayed.
	 *
	 */
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder wb,
			boolean bNeedHTMLEncapsulation) {
		return null;
	}

	/**
	 * A new empty list is returned each time. Overrides may return extra container classes.
	 */
	protected List<String> getCssClass() {
		return new ArrayList<String>();
	}
}
