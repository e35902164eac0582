/*
 * Renders the error subscreen. doResponse always first replays the validation report as
 * client-side calls to EBX_UserMessageManager.addMessage. It then either hands the response to
 * UIMDMComponentRedirect when the manager context is an MDM component, or builds the error page
 * itself. The page builder picks a title and two message lists, one shown in the HTML body and one
 * passed to scripts as ebx_Messages. These come from the builder's error title and messages, or
 * else from the current state path. It then writes JSON page info, state, redirect and login
 * variables, a script that redirects unless notifyParent reports hybrid mode, and the nested
 * workspace markup.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.adaptation.validation.ValidationHelper;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.base.validation.ValidationReportInternal;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIConfigurator;
import com.onwbp.core.ui.component.UIComponent;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.mdmcomponent.UIMDMComponentRedirect;
import com.valbenia.manager.core.uicomponent.subcomponent.UIMessagePane;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

/**
 * Error state subscreen.
 * 
 */
public final class UIErrorState extends UIComponent
{
    @SuppressWarnings("unused")
    public UIErrorState (TagParser aConstructorArg)
    {
    }

    @Override
    public void doResponse(UIBuilder aBuilder, UIConfigurator aConfigurator) {
        // The cast assumes the builder's manager context is a ManagerContext; the same instance is
        // passed to both branches.
        ManagerContext managerContext = (ManagerContext) aBuilder.getManagerContext();


        doResponseMessages(managerContext, aBuilder);
        
        if (managerContext.isMDMComponent()) {
            doResponseMDMComponent(managerContext, aBuilder);
        } else {
            doResponseError(aBuilder, aConfigurator);
        }        
    }
    
    private static void doResponseMessages(ManagerContext aManagerContext, UIBuilder aBuilder) {
        ValidationReportInternal validationResult = aBuilder.getValidationContext().getValidationResult();

        // countAll guards the loop, so an empty report opens no iterator; the try-with-resources
        // closes the iterator even if writing a message throws.
        if (ValidationHelper.countAll(validationResult) > 0) {
            try (ValidationItemsIterator validationItemsIterator = validationResult.getValidationItemsIterator()) {

                while (validationItemsIterator.hasNext()) {
                    ValidationItem validationItem = validationItemsIterator.next();
                    
                    UserMessage userMessage = validationItem.getMessage();
                    Severity severity = userMessage.getSeverity();
                    // The message is localized with inner-HTML escaping and then passed through
                    // UIMessagePane.formatMessage; each item becomes a call like
                    // EBX_UserMessageManager.addMessage("text","severity") using the severity's
                    // parsable string.
                    final String formatMessage = UIMessagePane.formatMessage(aBuilder.getMessageLocalized(userMessage, ValueToHTMLEscaping.INNER_HTML));
                    aBuilder.addJS("EBX_UserMessageManager.addMessage(\"");
                    aBuilder.addJS(formatMessage);
                    aBuilder.addJS("\",\"");
                    aBuilder.addJS(severity.toParsableString());
                    aBuilder.addJS("\");");
                }
            }
        }       
    }
    
    private static void doResponseMDMComponent(ManagerContext aManagerContext, UIBuilder aBuilder) {
        UIMDMComponentRedirect componentRedirect = new UIMDMComponentRedirect();
        componentRedirect.doResponseInWorkspaceContent(aManagerContext, aBuilder);
    }
    
    private static void  doResponseError(UIBuilder aBuilder, UIConfigurator aConfigurator) {
        ManagerContext managerContext = (ManagerContext) aBuilder.getManagerContext();
        if (managerContext.isMDMComponent()) {
            UIMDMComponentRedirect uiMDMComponentRedirect = new UIMDMComponentRedirect();
            uiMDMComponentRedirect.doResponseInWorkspaceContent(managerContext, aBuilder);
            return;
        }

        // The state path is taken from the new state vertex and compared by reference against the
        // MainFsmStates constants below.
        StatePath currentState = aBuilder.getNewStateVertex().getStatePath();
        // The access-denied title is the default, replaced only by a provided error title or by
        // the states that set their own title.
        UserMessage title = UiMessages.get_UIAccessDenied_Title();
        // messagesSeverity feeds the ebx_Messages script array; messages feeds the visible page
        // body.
        List<UserMessage> messagesSeverity = new ArrayList<>();
        List<UserMessage> messages = new ArrayList<>();
        
        UserMessage errorTitle = aBuilder.getErrorPageTitle();
        if (errorTitle != null) {
            /*
             * Use provided title
             */
            title = errorTitle;
        }
        UserMessage[] errorMessages = aBuilder.getErrorPageMessages();
        if (errorMessages != null && errorMessages.length > 0) {
            /*
             * Use provided messages 
             */
            Collections.addAll(messages, errorMessages);
        }
        
        // State-based defaults apply only when neither a title nor any message was provided; a
        // provided title alone skips them and leaves the body to the fallback below.
        if (errorTitle == null && messages.isEmpty()) {
            /*
             * Default messages depending on the current state
             */
            if( currentState == MainFsmStates.sp_other_timeout ) {
                messagesSeverity.add(UiMessages.get_UITimeOut_Text());
            } else 
                if (currentState == MainFsmStates.sp_externalSession_timeout) {
                messagesSeverity.add(UiMessages.get_UITimeOut_Text());
            } else 
                if (currentState == MainFsmStates.sp_fatalError) {
                messagesSeverity.add(UiMessages.get_UIFatalError_Subsession_Text());
                messagesSeverity.add(UiMessages.get_UIFatalError_Subsession_ContactAdministrator());
            } else 
                if (currentState == MainFsmStates.sp_externalSession_fatalError) {
                messagesSeverity.add(UiMessages.get_UIFatalError_Text());
            } else 
                if (currentState == MainFsmStates.sp_accessDenied) {
                messagesSeverity.add(UiMessages.get_UIAccessDenied_Title());
            } else 
                if (currentState == MainFsmStates.sp_sessionOutLoggedOut) {
                // The logged-out state sets both the title and the body text and adds nothing to
                // the script array, so ebx_Messages ends up undefined.
                title = UiMessages.get_UIGlobalHeader_LoggedOut();
                messages.add(UiMessages.get_UIGlobalHeader_LoggedOut());
            } else 
                if (currentState == MainFsmStates.sp_sessionOutInvalidBrowser) {
                /*
                 * Exceptionally, add the title as message as well 
                 */
                messagesSeverity.add(UiMessages.get_UIAccessDenied_Title());
            } else
                if (currentState == MainFsmStates.sp_outOfSequence) {
                // Out-of-sequence sets its own title and three body lines; like logged-out, it
                // leaves ebx_Messages undefined.
                title = UiMessages.get_UIOutOfSequence_Title();

                messages.add(UiMessages.get_UIOutOfSequence_Message_1());
                messages.add(UiMessages.get_UIOutOfSequence_Message_2());
                messages.add(UiMessages.get_UIOutOfSequence_Message_3());  
            } else {
                // Any other state, including an unlisted one, gets the generic fatal error text in
                // the script array.
                messagesSeverity.add(UiMessages.get_UIFatalError_Text());
            }
        }
        // Most states add only script messages, so this fallback fills the body; for example,
        // sp_fatalError gets two script messages and a body showing the access-denied title.
        if (messages.isEmpty()) {
            /*
             * Fallback message on the page
             */
            messages.add(UiMessages.get_UIAccessDenied_Title());
        }
        
        JsonObjectBuilder infoBuilder = Json.createObjectBuilder();
        JsonObjectBuilder titleBuilder = Json.createObjectBuilder();
        // The title is formatted in the builder's locale and wrapped as a one-element array,
        // giving a shape like {"title":{"label":["<text>"]}}.
        titleBuilder.add("label", Json.createArrayBuilder(Collections.singleton(title.formatMessage(aBuilder.getLocale()))));
        infoBuilder.add("title", titleBuilder);
        
        // For hybrid mode interaction with parent form UI
        aBuilder.addJS_cr();
        aBuilder.addJS("EBX_HybridModePageInfo=").addJS(infoBuilder.build().toString()).addJS(";");
        aBuilder.addJS_cr();

        aBuilder.addJS("var ebx_State=\"");
        aBuilder.addJS(currentState.getPathString());
        aBuilder.addJS("\";");
        
        aBuilder.addJS("var ebx_RedirectUrl=\"");
        // ebx_RedirectUrl is the request link for the globalManagerContinue event, used by the
        // redirect script below.
        aBuilder.addJS(aBuilder.getRequestLink(MainEventNames.EventName_globalManagerContinue));
        aBuilder.addJS("\";");
        
        aBuilder.addJS("var ebx_IsLoggedIn=");
        // Writes the literal true or false.
        aBuilder.addJS(Boolean.valueOf(aBuilder.getSession().isUserLoggedIn()).toString());
        aBuilder.addJS(";");
        
        // With an empty list the variable is explicitly undefined rather than an empty array.
        if (messagesSeverity.isEmpty()) {
            aBuilder.addJS("var ebx_Messages=undefined;");
        } else {
            Locale locale = aBuilder.getLocale();
            aBuilder.addJS("var ebx_Messages=[");
            for (UserMessage userMessage : messagesSeverity) {
                aBuilder.addJS("\"");
                // Each text is escaped for a double-quoted JS string and followed by a comma, so
                // two messages yield ["a","b",].
                aBuilder.addJS(ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(userMessage.formatMessage(locale)));
                aBuilder.addJS("\",");
            }
            aBuilder.addJS("];");
        }
        
        // When the client's notifyParent() returns a falsy value, the browser navigates to
        // ebx_RedirectUrl; otherwise the page stays in place for the parent form.
        aBuilder.addJS("var isHybrid = notifyParent();");
        aBuilder.addJS("if(!isHybrid) {");
            aBuilder.addJS("window.location.href = ebx_RedirectUrl;");
        aBuilder.addJS("}");
        
        aBuilder.add("<div").addSafeAttribute("id", "ebx_Workspace").addSafeAttribute("class", "ebx_errorState").add(">");
            aBuilder.add("<div").addSafeAttribute("id", "ebx_WorkspaceContent").addSafeAttribute("class", "ebx_errorState").add(">");
                aBuilder.add("<div").addSafeAttribute("id", "ebx_WorkspaceContentArea").addSafeAttribute("class", "ebx_errorState").add(">");

                    aBuilder.add("<i").addSafeAttribute("class", "fa fa-ban ebx_errorStateIcon").add("></i>");

                    // Body messages are separated by <br/> with none before the first, so three
                    // out-of-sequence lines produce two breaks.
                    for (int i = 0; i < messages.size(); i++) {
                        if (i > 0) {
                            aBuilder.add("<br/>");
                        }
                        aBuilder.add(messages.get(i));
                    }
                aBuilder.add("</div>");
            aBuilder.add("</div>");
        aBuilder.add("</div>");
    }

}
