package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.form.UIFormBottomBarComponent;
import com.valbenia.manager.core.uicomponent.form.UIFormRequest;
import com.valbenia.manager.core.uicomponent.form.UITableRecord;
import com.valbenia.manager.core.utils.FormUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.PaneUtils;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/** Abstract component of a "standard" form. */
public abstract class UIAbstractFormComponentInWorkspace extends UIAbstractComponentInWorkspace
{
    /**
     * The hide and show ids must be set before doResponseStart, since the form start is written
     * with them.
     */
    @Override
    protected void doResponseInWorkspaceContent(ManagerContext aContext, UIBuilder aBuilder)
    {
        UIFormRequest form = new UIFormRequest();
        form.setId(UILayoutConstants.WORKSPACE.FORM_WORKSPACE_CONTENT);
	    if (isMultipart())
	    {
	        form.setMultiPartForm();
	    }
	    
        UserMessage waitingMessageOnSubmit = getWaitingMessageOnSubmit();
        boolean isWaitingMessageEnabled = waitingMessageOnSubmit != null;
        if (isWaitingMessageEnabled)
        {
	        form.setHideOnSubmitId(UILayoutConstants.WORKSPACE.FORM.DIV_BODY_CONTENT);
	        form.setShowOnSubmitId(UILayoutConstants.WORKSPACE.FORM.DIV_BODY_WAIT);
        }
        
        // The bottom bar is fetched once before the form starts and used twice: for the spacer and
        // for the bar itself.
        UIFormBottomBarSpec bottomBar = getFormBottomBarSpec(aContext, aBuilder);
        
        form.doResponseStart(aBuilder);
        
        aBuilder.add("<div");
        aBuilder.addSafeAttribute("id", UILayoutConstants.WORKSPACE.FORM.DIV_BODY);
        // Padding is on by default; only table records may turn it off.
        boolean applyPadding = true;
        if(this instanceof UITableRecord)
        {
            UITableRecord tableRecord = (UITableRecord)this;
            applyPadding = tableRecord.isFormContentEnablePadding();
        }
		if (applyPadding)
        {
            aBuilder.addSafeAttribute("class", UICSSCatalog.FORM.WORKSPACE_FORM_BODY_WITH_PADDING);
        }
        aBuilder.add(">");

        FormUtils.addJSConstants(aBuilder);
        if (isWaitingMessageEnabled)
        {
            // The content is wrapped in its own div only when a waiting message exists, so the
            // form can hide it and show the waiting block on submit.
            aBuilder.add("<div id=\"").add(UILayoutConstants.WORKSPACE.FORM.DIV_BODY_CONTENT).add("\">");
        }
        doResponseInWorkspaceFormContent(aContext, aBuilder);
        if (isWaitingMessageEnabled)
        {
            aBuilder.add("</div>");

            // The waiting block is written after the content and shown only when the form is
            // submitted.
            aBuilder.add("<div");
            aBuilder.addSafeAttribute("id", UILayoutConstants.WORKSPACE.FORM.DIV_BODY_WAIT);
    		aBuilder.addSafeAttribute("class", UICSSClasses.ICONS.ANIM_WAIT_BIG);
            aBuilder.add(">");
            aBuilder.add("<p>").add(waitingMessageOnSubmit).add("</p>");
            aBuilder.add("<p>").add(EbxMessages.get__general_PleaseWait()).add("</p>");
            aBuilder.add("</div>");
        }
        
        if (bottomBar != null && !bottomBar.isEmpty())
        {
            // The spacer stays inside the body div and keeps the last fields from being hidden
            // behind the bottom bar.
            PaneUtils.addWorkspaceFormBottomBarSpacer(aBuilder);
        }
        
        aBuilder.add("<div id=\"").add(UILayoutConstants.WORKSPACE.FORM.DIV_SCROLL_SHADOW).add("\"></div>");
        aBuilder.add("</div>");
        if (bottomBar != null && ! bottomBar.isEmpty())
        {
            // The bar is written after the body div is closed but before the form end, so its
            // buttons still belong to the form.
            new UIFormBottomBarComponent(bottomBar).doResponse(aContext, aBuilder);
        }
        
        FormUtils.addJSLineToAddForFormAutoHeight(aBuilder);
        form.doResponseEnd(aBuilder);
    }
    
	protected abstract void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aBuilder);

	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder)
	{
		return null;
	}

    /** Indicates if the form is handling multipart content. */
    protected boolean isMultipart()
    {
        return false;
    }
    
    protected UserMessage getWaitingMessageOnSubmit()
    {
        return null;
    }
    
    /** Write a node according to its path. */
    protected final void addEditorForNodePath(Path aNodePath, ManagerContext aContext, UIBuilder aBuilder)
    {
        addEditorForNodePath(aNodePath, "", aContext, aBuilder);
    }
    
    /** Write a node according to its path. */
    protected final void addEditorForNodePath(Path aNodePath, String anInputAttributes, ManagerContext aContext, UIBuilder aBuilder)
    {
        // The path is resolved against the validation context; the node's path in the adaptation
        // names the form parameter.
        TNode node = aBuilder.getValidationContext().getTNode(aNodePath);
        ParameterName parameterNameInForm = ParameterName.forPath(node.getPathInAdaptation());
        // Extra input attributes are passed through unchanged; the default overload passes an
        // empty string.
        aContext.getUIPolicy().getUIEditor(node, parameterNameInForm, node.getPathInAdaptation(), anInputAttributes, null, aBuilder).doResponse(aBuilder);
    }
    
    /**
     * Builds an object that allows to return a String that corresponds to the HTML rendering of a 
     * label for a node.
     * <p>
     * The displayed label will include the following elements, if present:
     * <ul>
     * <li> The label of the node, or if not defined, the name of the node.
     * <li> A mandatory indicator if requested.
     * <li> A description of the node.
     * </ul>
     * <p>
     * @param aNode The node for which the label must be built.
     * @param doDisplayMandatoryIndicator Indicate if the mandatory indicator is to be written.
     * @param aPolicy The policy (label mode, etc.).
     * @return the content of an HTML label.
     */
	protected final UIFormLabelSpec getLabel(TNode aNode, boolean doDisplayMandatoryIndicator, DisplayPolicy aPolicy)
	{
	    UIFormLabelSpec uiFormLabelSpec;
	    
	    // The label is the node label, or its name when none is defined; it also titles the
	    // documentation pane.
	    String label = aPolicy.getSchemaNodeLabelOrName(aNode);
        UIFormLabelSpec.DocumentationPane doc = new UIFormLabelSpec.DocumentationPane (label);
	    String description = aPolicy.getSchemaNodeDescription(aNode);
		doc.setDescription(description);

		uiFormLabelSpec = new UIFormLabelSpec(doc, label);
		if (doDisplayMandatoryIndicator)
		{
	        uiFormLabelSpec.setMandatoryIndicator();
		}
		return uiFormLabelSpec;
	}
	
}
