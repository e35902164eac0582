/*
 * Builds the HTML for a permalink panel and sends it as one JSON object. The panel holds a title
 * with an empty subject span, a read-only link field, three icon-only action buttons and a
 * parameters form. doManagerResponse writes the outer body and calls addParameters, which calls
 * addParametersScope and then addParametersCloseButton. All of them append to the same
 * UIRichComponentAppender, so the order of the calls fixes the order of elements in the markup.
 * Inline handlers call EBX_Permalink functions by name, and the inputs carry fixed ids built from
 * the two prefix constants. Only the serialized JSON, holding the markup and the collected script,
 * reaches the builder.
 */
package com.valbenia.manager.core.ajax.panes;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIButton;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.i18n.module.BuiltInMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecDisabled;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

/**
 * Builds the Permalink panel and returns it as a JSON response.
 */
public final class UIGenericPermalinkPanel extends UIHttpJsonResponseForManager {
    
    /**
     * Prefix for the scope input ids: the auto checkbox appends "auto" and each radio appends its
     * scope's format() text, so ids stay distinct only while no format() value repeats or equals
     * "auto".
     */
    private static final String RADIO_BUTTON_SCOPE_ID_PREFIX =
            UICSSCatalog.globalPrefix + "_permalinkScope_";
    
    /**
     * Prefix for the close-button radio ids, suffixed with none, cross or logout; the cross and
     * logout icon scripts rebuild the same ids from this prefix to find their radio, so prefix and
     * suffixes must stay in step.
     */
    private static final String RADIO_BUTTON_CLOSE_BUTTON_ID_PREFIX =
            UICSSCatalog.globalPrefix + "_permalinkCloseButton_";
    
    /**
     * Everything is assembled in a local appender, and the builder receives only the finished JSON
     * string at the end, so an exception midway adds nothing to the builder.
     */
    @Override
    public void doManagerResponse(
            ManagerContext managerContext,
            UIBuilder builder) {
        
        UIRichComponentAppender richComponentAppender = new UIRichComponentAppender();
        
        // Build the response "body"
        richComponentAppender.appendHTML("<div");
        // Only the body and title ids come from UILayoutConstants; the other ids in this panel are
        // literal strings.
        richComponentAppender.appendHTML(" id=\"").appendHTML(UILayoutConstants.PERMALINK.BODY).appendHTML("\"");
        richComponentAppender.appendHTML(">");
        richComponentAppender.appendHTML("<h2 id=\"").appendHTML(UILayoutConstants.PERMALINK.TITLE).appendHTML("\">");
        // The localized title is followed by a space and an empty span that this code never fills.
        richComponentAppender.appendHTML(builder.getMessageLocalized(ComponentsMessages.get_Permalink_Title()));
        richComponentAppender.appendHTML(" ");
        richComponentAppender.appendHTML("<span id=\"").appendHTML("ebx_PermalinkTitleSubject").appendHTML("\"></span>");
        richComponentAppender.appendHTML("</h2>");
        richComponentAppender.appendHTML("<p>");
        richComponentAppender.appendHTML("<input");
        richComponentAppender.appendHTML(" type=\"text\"");
        richComponentAppender.appendHTML(" id=\"").appendHTML("ebx_PermalinkInputLink").appendHTML("\"");
        richComponentAppender.appendHTML(" readonly=\"readonly\"");
        richComponentAppender.appendHTML(" title=\"").appendHTML(builder.getMessageLocalized(ComponentsMessages.get_Permalink_LinkTooltip())).appendHTML("\"");
        // Selecting the field's text on focus lets one click pick up the whole link.
        richComponentAppender.appendHTML(" onfocus=\"this.select();\"");
        richComponentAppender.appendHTML("/>");
        // "Copy to clipboard" button
        final UIButtonSpecJSAction buttonSpec_copyToClipboard = //
                new UIButtonSpecJSAction(ComponentsMessages.get_Permalink_CopyToClipboard(),
                        "EBX_Permalink.copyToClipboard()");
        buttonSpec_copyToClipboard.setId("ebx_PermalinkCopyToClipboard");
        buttonSpec_copyToClipboard.setButtonIcon(UIButtonIcon.DUPLICATE);
        buttonSpec_copyToClipboard.setButtonLayout(UIButtonLayout.ICON_ONLY);
        // UIButton.doResponse renders into the same appender, so each button lands after the link
        // input and before the closing paragraph tag, in call order.
        new UIButton(buttonSpec_copyToClipboard).doResponse(builder, richComponentAppender);
        // "Send from email client" button
        final UIButtonSpecJSAction buttonSpec_sendFromEmailClient = //
                new UIButtonSpecJSAction(ComponentsMessages.get_Permalink_SendFromEmailClient(),
                        "EBX_Permalink.sendCurrentMailTo();");
        buttonSpec_sendFromEmailClient.setId("ebx_PermalinkSendFromEmailClient");
        buttonSpec_sendFromEmailClient.setButtonIcon(UIButtonIcon.MAILTO);
        buttonSpec_sendFromEmailClient.setButtonLayout(UIButtonLayout.ICON_ONLY);
        new UIButton(buttonSpec_sendFromEmailClient).doResponse(builder, richComponentAppender);
        // "Display/Hide parameters" button
        final UIButtonSpecJSActionToggle buttonSpec_parameters = new UIButtonSpecJSActionToggle(
                ComponentsMessages.get_Permalink_Parameters(),
                "EBX_Permalink.expandParametersBlock();",
                "EBX_Permalink.collapseParametersBlock();");
        buttonSpec_parameters.setId("ebx_PermalinkParameters");
        buttonSpec_parameters.setButtonIcon(UIButtonIcon.SETTINGS);
        buttonSpec_parameters.setButtonLayout(UIButtonLayout.ICON_ONLY);
        // The toggle spec carries two scripts, one that expands the parameters block and one that
        // collapses it.
        new UIButton(buttonSpec_parameters).doResponse(builder, richComponentAppender);
        richComponentAppender.appendHTML("</p>");
        
        // Add the parameters block
        addParameters(builder, richComponentAppender);
        
        // Close "body"
        richComponentAppender.appendHTML("</div>");
        
        // Build and send the response
        final JsonObjectBuilder jsonBuilder = Json.createObjectBuilder();
        // innerHTML carries all markup appended above, including the parameters block.
        jsonBuilder.add(
                "innerHTML",
                richComponentAppender.getHTML());
        // Carries whatever script the appender collected while the buttons and other components
        // were rendered into it.
        jsonBuilder.add(
                "ebx_scriptToExecute",
                richComponentAppender.getJS());
        final JsonObject jsonResponse = jsonBuilder.build();
        // The JSON text is the only thing this response adds to the builder.
        builder.add(jsonResponse.toString());
    }
    
    /**
     * Request and display the Permalink parameters:
     * <ul>
     * <li>Target scope: {@link UIHttpConstants#PNAME_SCOPE};</li>
     * <li>"Close" button visibility: {@link UIHttpConstants#PNAME_CLOSEBUTTON}.</li>
     * </ul>
     */
    private static void addParameters(
            UIBuilder builder,
            UIRichComponentAppender richComponentAppender) {
        
        // Block to toggle visibility
        richComponentAppender.appendHTML("<div");
        // Outer block wrapping both the form body and the bottom bar.
        richComponentAppender.appendHTML(" id=\"").appendHTML("ebx_PermalinkParametersBlock").appendHTML("\"");
        richComponentAppender.appendHTML(">");
        // Block body
        richComponentAppender.appendHTML("<div");
        richComponentAppender.appendHTML(" id=\"").appendHTML("ebx_PermalinkParametersBody").appendHTML("\"");
        richComponentAppender.appendHTML(">");
        // CollapsiblePane knob
        richComponentAppender.appendHTML("<div class=\"").appendHTML(UICSSConstants.WIDGETS.PANE.KNOB).appendHTML("\"></div>");
        // HTML Form
        richComponentAppender.appendHTML("<form");
        richComponentAppender.appendHTML(" id=\"").appendHTML("ebx_PermalinkParametersForm").appendHTML("\"");
        richComponentAppender.appendHTML(">");
        // Scope
        richComponentAppender.appendHTML("<fieldset");
        richComponentAppender.appendHTML(">");
        richComponentAppender.appendHTML("<legend");
        // The scope description is shown as hover text on the legend, with a help cursor as the
        // cue.
        richComponentAppender.appendHTML(" title=\"").appendHTML(builder.getMessageLocalized(BuiltInMessages.get_Service_Common_Properties_Scope_Description())).appendHTML("\"");
        richComponentAppender.appendHTML(" style=\"cursor: help;\"");
        richComponentAppender.appendHTML(">");
        richComponentAppender.appendHTML(builder.getMessageLocalized(BuiltInMessages.get_Service_Common_Properties_Scope_Label()));
        richComponentAppender.appendHTML("</legend>");
        // Scope inputs go inside this first fieldset, under the scope legend.
        addParametersScope(builder, richComponentAppender);
        richComponentAppender.appendHTML("</fieldset>");
        // "Close" button
        richComponentAppender.appendHTML("<fieldset");
        richComponentAppender.appendHTML(">");
        richComponentAppender.appendHTML("<legend>");
        richComponentAppender.appendHTML(builder.getMessageLocalized(ComponentsMessages.get_Permalink_CloseButton()));
        richComponentAppender.appendHTML("</legend>");
        // The three close-button radios go inside the second fieldset.
        addParametersCloseButton(builder, richComponentAppender);
        richComponentAppender.appendHTML("</fieldset>");
        // Close HTML Form
        richComponentAppender.appendHTML("</form>");
        // Closes the parameters body; the bottom bar below sits outside it but still inside the
        // outer block.
        richComponentAppender.appendHTML("</div>");
        // Block bottom bar
        richComponentAppender.appendHTML("<div");
        richComponentAppender.appendHTML(" id=\"").appendHTML(UILayoutConstants.PERMALINK.PARAMETERS_BOTTOM_BAR).appendHTML("\"");
        richComponentAppender.appendHTML(">");
        // Apply button
        // This button is initially disabled
        final UIButtonSpecJSAction buttonSpec_apply = //
                new UIButtonSpecJSAction(ComponentsMessages.get_Permalink_GenerateButton(),
                        "EBX_Permalink.applyParameters();");
        // Apply starts disabled; every scope and close-button radio calls
        // EBX_Permalink.updateApplyButton on click.
        buttonSpec_apply.setDisabled(true);
        buttonSpec_apply.setId("ebx_PermalinkApply");
        // Rendered through builder.addButtonInRCA into the same appender, not through new
        // UIButton(...).doResponse as the top buttons are.
        builder.addButtonInRCA(buttonSpec_apply, richComponentAppender);
        richComponentAppender.appendHTML("</div>");
        // Close block
        richComponentAppender.appendHTML("</div>");
    }
    
    /**
     * Writes an "auto" scope checkbox, checked by default, then one radio per scope, all disabled
     * and inside a container whose class marks auto as on; disabled radios with none checked mean
     * the form starts with no scope value.
     */
    private static void addParametersScope(
            UIBuilder builder,
            UIRichComponentAppender rca) {
        // Preselected scope checkbox (enabled by default)
        rca.appendHTML("<div id=\"").appendHTML("ebx_PermalinkParameterScopeAuto").appendHTML("\">");
        // The variable is reused: it first holds the checkbox id, then each radio's id inside the
        // loop.
        String substring = RADIO_BUTTON_SCOPE_ID_PREFIX + "auto";
        rca.appendHTML("<label class=\"ebx_CheckboxButton_Label\">");
        rca.appendHTML("<input");
        rca.appendHTML(" id=\"").appendHTML(substring).appendHTML("\"");
        rca.appendHTML(" type=\"checkbox\"");
        rca.appendHTML(" checked=\"checked\"");
        // The handler receives the checkbox element itself as its argument.
        rca.appendHTML(" onclick=\"").appendHTML("EBX_Permalink.autoScopeCkbListener(this);\"");
        rca.appendHTML(" class=\"ebx_checkboxCustom\"");
        rca.appendHTML("/>");
        rca.appendHTML("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
        rca.appendHTML(builder.getMessageLocalized(ComponentsMessages.get_Permalink_Parameter_LabelDefault(
                ComponentsMessages.get_Permalink_ScopeAuto())));
        rca.appendHTML("</label>");
        rca.appendHTML("</div>");
        // Scope radio buttons (disabled by default)
        rca.appendHTML("<div");
        rca.appendHTML(" id=\"").appendHTML("ebx_PermalinkParameterScopes").appendHTML("\"");
        // This class matches the checkbox being checked from the start.
        rca.appendHTML(" class=\"").appendHTML("ebx_PermalinkScopeAutoEnabled").appendHTML("\"");
        rca.appendHTML(">");
        // One radio per scope in the order getAllScopes returns them; if it returns none, the
        // container is left empty.
        for(UIHttpManagerComponent.Scope scope : UIHttpManagerComponentBridge.getAllScopes()) {
            // Example: a scope whose format() gives "x" gets id globalPrefix +
            // "_permalinkScope_x", and its value attribute is also "x".
            substring = RADIO_BUTTON_SCOPE_ID_PREFIX + scope.format();
            rca.appendHTML("<div>");
            rca.appendHTML("<input");
            rca.appendHTML(" id=\"").appendHTML(substring).appendHTML("\"");
            rca.appendHTML(" type=\"radio\"");
            // All radios share the PNAME_SCOPE name, so at most one scope can be chosen.
            rca.appendHTML(" name=\"").appendHTML(UIHttpConstants.PNAME_SCOPE).appendHTML("\"");
            rca.appendHTML(" value=\"").appendHTML(scope.format()).appendHTML("\"");
            rca.appendHTML(" disabled=\"disabled\"");
            rca.appendHTML(" onclick=\"").appendHTML("EBX_Permalink.updateApplyButton();").appendHTML("\"");
            rca.appendHTML("/>");
            rca.appendHTML("<label");
            // The label's for attribute points at the radio id, so clicking the label selects the
            // radio.
            rca.appendHTML(" for=\"").appendHTML(substring).appendHTML("\"");
            rca.appendHTML(">");
            rca.appendHTML(builder.getMessageLocalized(UIHttpManagerComponentBridge.getScopeLabel(scope)));
            rca.appendHTML("</label>");
            rca.appendHTML("</div>");
        }
        rca.appendHTML("</div>");
    }
    
    /**
     * Writes three radios sharing PNAME_CLOSEBUTTON: none (checked by default), cross and logout.
     * Cross and logout each have an icon button whose script checks that radio and updates the
     * Apply button, so clicking the icon acts like clicking the radio.
     */
    private static void addParametersCloseButton(
            UIBuilder builder,
            UIRichComponentAppender richComponentAppender) {
        
        String substring;
        
        final String parameterName = UIHttpConstants.PNAME_CLOSEBUTTON;
        
        // No close button
        richComponentAppender.appendHTML("<div>");
        // Optimal horizontal alignment with other radio buttons below
        UIButtonSpecDisabled buttonSpec_disabled = new UIButtonSpecDisabled(UserMessage.createInfo(""));
        buttonSpec_disabled.setButtonLayout(UIButtonLayout.ICON_ONLY);
        buttonSpec_disabled.setCssClass(UICSSConstants.HIDDEN);
        // The spacer takes the slot that the cross and logout rows fill with their icon buttons.
        builder.addButtonInRCA(buttonSpec_disabled, richComponentAppender);
        richComponentAppender.appendHTML("<input");
        richComponentAppender.appendHTML(" id=\"").appendHTML(RADIO_BUTTON_CLOSE_BUTTON_ID_PREFIX).appendHTML("none").appendHTML("\"");
        richComponentAppender.appendHTML(" type=\"radio\"");
        richComponentAppender.appendHTML(" name=\"").appendHTML(parameterName).appendHTML("\"");
        // The none option carries an empty value, while cross and logout carry CloseButtonSpec
        // format() text.
        richComponentAppender.appendHTML(" value=\"").appendHTML("").appendHTML("\"");
        // This is the initially selected option, so the form starts with the empty close-button
        // value.
        richComponentAppender.appendHTML(" checked=\"checked\"");
        richComponentAppender.appendHTML(" onclick=\"").appendHTML("EBX_Permalink.updateApplyButton();").appendHTML("\"");
        richComponentAppender.appendHTML("/>");
        richComponentAppender.appendHTML("<label");
        richComponentAppender.appendHTML(" for=\"").appendHTML(RADIO_BUTTON_CLOSE_BUTTON_ID_PREFIX).appendHTML("none").appendHTML("\"");
        richComponentAppender.appendHTML(">");
        richComponentAppender.appendHTML(builder.getMessageLocalized(ComponentsMessages.get_Permalink_Parameter_LabelDefault(
                ComponentsMessages.get_Permalink_CloseButton_None())));
        richComponentAppender.appendHTML("</label>");
        richComponentAppender.appendHTML("</div>");
        // {@link UIHttpManagerComponent.CloseButtonSpec#CROSS}
        richComponentAppender.appendHTML("<div>");
        // Sets the cross radio's checked property by id; the string 'true' is truthy in
        // JavaScript, so the radio becomes checked before updateApplyButton runs.
        substring =
                "document.getElementById(\"" + RADIO_BUTTON_CLOSE_BUTTON_ID_PREFIX + "cross" + "\").checked = 'true'; "
                + "EBX_Permalink.updateApplyButton();";
        // The icon button uses the common Close label and close icon, and only runs the script
        // above.
        UIButtonSpecJSAction buttonSpec_cross = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Close(), substring);
        buttonSpec_cross.setButtonLayout(UIButtonLayout.ICON_ONLY);
        buttonSpec_cross.setButtonIcon(UIButtonIcon.CLOSE);
        builder.addButtonInRCA(buttonSpec_cross, richComponentAppender);
        richComponentAppender.appendHTML("<input");
        richComponentAppender.appendHTML(" id=\"").appendHTML(RADIO_BUTTON_CLOSE_BUTTON_ID_PREFIX).appendHTML("cross").appendHTML("\"");
        richComponentAppender.appendHTML(" type=\"radio\"");
        richComponentAppender.appendHTML(" name=\"").appendHTML(parameterName).appendHTML("\"");
        // Submits CROSS.format() as the close-button parameter when chosen.
        richComponentAppender.appendHTML(" value=\"").appendHTML(UIHttpManagerComponent.CloseButtonSpec.CROSS.format()).appendHTML("\"");
        richComponentAppender.appendHTML(" onclick=\"").appendHTML("EBX_Permalink.updateApplyButton();").appendHTML("\"");
        richComponentAppender.appendHTML("/>");
        richComponentAppender.appendHTML("<label");
        richComponentAppender.appendHTML(" for=\"").appendHTML(RADIO_BUTTON_CLOSE_BUTTON_ID_PREFIX).appendHTML("cross").appendHTML("\"");
        richComponentAppender.appendHTML(">");
        richComponentAppender.appendHTML(builder.getMessageLocalized(ComponentsMessages.get_Permalink_CloseButton_Cross()));
        richComponentAppender.appendHTML("</label>");
        richComponentAppender.appendHTML("</div>");
        // {@link UIHttpManagerComponent.CloseButtonSpec#LOGOUT}
        richComponentAppender.appendHTML("<div>");
        // Same pattern as the cross script, pointing at the logout radio's id.
        substring =
                "document.getElementById(\"" + RADIO_BUTTON_CLOSE_BUTTON_ID_PREFIX + "logout" + "\").checked = 'true'; "
                + "EBX_Permalink.updateApplyButton();";
        UIButtonSpecJSAction buttonSpec_logout = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Logout(), substring);
        buttonSpec_logout.setButtonLayout(UIButtonLayout.ICON_ONLY);
        buttonSpec_logout.setButtonIcon(UIButtonIcon.LOGOUT);
        builder.addButtonInRCA(buttonSpec_logout, richComponentAppender);
        richComponentAppender.appendHTML("<input");
        richComponentAppender.appendHTML(" id=\"").appendHTML(RADIO_BUTTON_CLOSE_BUTTON_ID_PREFIX).appendHTML("logout").appendHTML("\"");
        richComponentAppender.appendHTML(" type=\"radio\"");
        richComponentAppender.appendHTML(" name=\"").appendHTML(parameterName).appendHTML("\"");
        // Submits LOGOUT.format() as the close-button parameter when chosen.
        richComponentAppender.appendHTML(" value=\"").appendHTML(UIHttpManagerComponent.CloseButtonSpec.LOGOUT.format()).appendHTML("\"");
        richComponentAppender.appendHTML(" onclick=\"").appendHTML("EBX_Permalink.updateApplyButton();").appendHTML("\"");
        richComponentAppender.appendHTML("/>");
        richComponentAppender.appendHTML("<label");
        richComponentAppender.appendHTML(" for=\"").appendHTML(RADIO_BUTTON_CLOSE_BUTTON_ID_PREFIX).appendHTML("logout").appendHTML("\"");
        richComponentAppender.appendHTML(">");
        richComponentAppender.appendHTML(builder.getMessageLocalized(ComponentsMessages.get_Permalink_CloseButton_Logout()));
        richComponentAppender.appendHTML("</label>");
        richComponentAppender.appendHTML("</div>");
    }
    
}
