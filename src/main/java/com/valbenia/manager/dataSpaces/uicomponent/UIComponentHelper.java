/*
 * Renders a warning bar at the top of the workspace when the selected dataspace is locked.
 * displayLockedHomeInformationIfNeeded serves data pages and skips popups, missing homes and
 * dataspaces without a lock owner. displayLockedHomeInformation serves the action page and also
 * works out whether the user may unlock, so the bar can carry an unlock button. Both get their
 * text from getLockStatusMessage and write the markup through addWorkspaceContentInfoBarHTML. The
 * button area is written only when a non-null permission is passed, so the data-page bar never
 * shows one.
 */
package com.valbenia.manager.dataSpaces.uicomponent;

import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.boot.VM;
import com.onwbp.core.session.UserSession_FSM_Utils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.DspBridge;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.dataspace.RtaStatusBean;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSComponents;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.UserReference;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.extensions.LockSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.focus.FunctionalCategory;

/**
 * Manager Slave Dataspaces - Helper class.<br>
 * <br>
 * Contains internal tools to adjust display depending on dataspace lock status.
 * <br>
 * Intended for internal use only.
 */
public final class
UIComponentHelper
{

     // PUBLIC TOOLS
    
    
    /**
     * Display locked dataspace information - except in action page.
     * <br>
     * This information is relative to the selected dataspace from context.
     */
    public static void
    displayLockedHomeInformationIfNeeded(
        ManagerContext context,
        UIBuilder builder)
    {
        // check if action page
        FunctionalCategory cat = context.getSelectedFunctionalCategory();
        // Nothing is written unless a data category is selected; the action page calls
        // displayLockedHomeInformation instead.
        if (cat == null || cat.isData() == false) return;

        // popup page
        if (UserSession_FSM_Utils.isNextPageInPopup(builder)) return;

        DspDataspace dataspace = context.getSelectedHome();
        if (dataspace == null) return;

        // get lock
        UserReference lockOwner = (UserReference) DspBridge.getLockOwner(dataspace);
        // A null owner means there is no lock to report. Passing a null permission leaves the bar
        // without an unlock button or its right-floated container.
        if (lockOwner != null)
        {
            UserMessageRef message = getLockStatusMessage(dataspace, builder);
            addWorkspaceContentInfoBarHTML(message, null, context, builder);
        }
    }
    
    
    /**
     * Display locked dataspace information in action page.
     * <br>
     * This information is relative to the selected dataspace from context.
     */
    public static void
    displayLockedHomeInformation(
        ManagerContext context,
        UIBuilder builder)
    {
        DspDataspace dataspace = context.getSelectedHome();
        // Only a locked branch gets a bar; for any other dataspace this method writes nothing.
        if (dataspace.isLockedBranch() == false) return;
        
        RtaStatusBean rtaBean = dataspace.getStatusBean();
        boolean isLockedForCurrentUser = rtaBean.getLock().hasLockId();
        LockSpec lockSpec = LockSpecBridge
            .createLockWithAnyId(rtaBean.getLock().getLockId(), UserMessage.createInfo(""));
        
        // When the status bean's lock has no id, the spec built from that id is dropped and an
        // empty LockSpec is sent to the permission check instead.
        if (isLockedForCurrentUser == false)
        {
            lockSpec = new LockSpec();
        }
        // The returned permission decides the button: enabled shows an unlock button, disabled
        // leaves the right-floated container empty.
        ActionPermission permission = context
            .getSessionPermissions()
            .getHomeActionPermissionToUnlockHome(lockSpec, dataspace);
        UserMessageRef message = getLockStatusMessage(dataspace, builder);
        addWorkspaceContentInfoBarHTML(message, permission, context, builder);
    }

    
    
    
     // PRIVATE TOOLS
    
   
    private static UserMessageRef
    getLockStatusMessage(DspDataspace dataspace, UIBuilder builder)
    {
        RtaStatusBean rtaBean = dataspace.getStatusBean();
        UserReference lockOwner = (UserReference) DspBridge.getLockOwner(dataspace);
        
        // This localized "unknown" label is kept when the dataspace has no lock owner.
        String lockOwnerLabel = builder.getMessageLocalized(CommonMessages.get__general_Unknown());
        if (null != lockOwner)
        {
            // If formatting the owner fails, the error is logged and the raw user id is shown, so
            // the page still renders.
            try
            {
                lockOwnerLabel = builder.getDisplayPolicy().formatUserWithSalutation(lockOwner);
            }
            catch(Exception e)
            {
                VM.log.kernelError("Unable to format lock owner: " + lockOwner.getUserId(), e, builder);
                lockOwnerLabel = lockOwner.getUserId() ;
            }
        }

        // The dataspace label and owner label are HTML-escaped because the message is written into
        // the bar as markup.
        UserMessageRef message = UiMessages.get_UIDataSpaceLocked_Text(
            ValueToHTMLEscaping.INNER_HTML.escape(dataspace.getLabelOrName(builder.getLocale())),
            ValueToHTMLEscaping.INNER_HTML.escape(lockOwnerLabel));
        // A lock taken for a merge gets merge-specific text with the same two escaped arguments.
        if(LockSpecBridge.isLockedForMerge(rtaBean.getLock().getLockId()))
        {
            // another message in this case
            message = UiMessages.get_UIDataSpaceLockedForMerge_Text(
                ValueToHTMLEscaping.INNER_HTML.escape(dataspace.getLabelOrName(builder.getLocale())),
                ValueToHTMLEscaping.INNER_HTML.escape(lockOwnerLabel));
        }

        return message;
    }
    
    
    private static void
    addWorkspaceContentInfoBarHTML(
        UserMessageRef message,
        ActionPermission permission,
        ManagerContext context,
        UIBuilder builder)
    {
        // The outer div combines the info-bar and lock-warning classes; inside it come the
        // optional right-floated button area, the warning text and a float-maintainer line.
        builder.add_cr().add("<div");
        {
            builder.add(" class=\"").add(UICSSConstants.WORKSPACE.WORKSPACE_CONTENT_INFO_BAR)
                .add(" ").add(UIDataSpaceCSSConstants.LOCK_WARNING_BAR).add("\"");
        }
        builder.add(">");
        {
            if (permission != null)
            {
                // This container is written for any non-null permission, even a disabled one; the
                // button goes inside it only when the permission is enabled.
                builder.add_cr().add("<div style=\"float: right;\">");
                {
                    if (permission.isEnabled())
                    {
                        UIButtonSpecLink unlockButton = new UIButtonSpecLink(UiMessages
                            .get_UIDataSpaceLocked_UnlockButton_Label(),
                            DataSpacesEventNames.unlockDataSpace);
                        // The escaped label of the selected home is put into the confirmation text
                        // shown before the unlock event is sent.
                        String currentBranchLabel = ValueToHTMLEscaping.INNER_HTML.escape(context.getSelectedHome()
                            .getLabelOrName(builder.getLocale()));
                        unlockButton.setConfirmationMessage(UiMessages
                            .get_UIDataSpaceLocked_ConfirmUnlock(currentBranchLabel));
                        builder.addButton(unlockButton);
                    }
                }
                builder.add_cr().add("</div>");
            }
            
            builder.add("<div");
            {
                builder.add(" class=\"").add(UICSSClasses.TEXT.WARNING).add(" ")
                    .add(UICSSClasses.ICONS.WARNING).add("\"");
            }
            builder.add(">");
            builder.add(message);
            builder.add("</div>");
            
            // This element follows the floated button area so the bar stays tall enough to contain
            // it.
            builder.add_cr().add(UICSSComponents.DIV_LINE_FLOAT_ELEMENTS_MAINTAINER);
        }
        builder.add_cr().add("</div>");
    }
    
}
