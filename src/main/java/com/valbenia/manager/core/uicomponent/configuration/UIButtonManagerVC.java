/*
 * Renders each kind of button spec as HTML markup, plus JavaScript that registers the button's
 * behaviour, through a UIRichComponentAppender. doResponse passes the button's spec and this
 * renderer to UIButtonSpecBridge.doResponseForVC, and each public doResponse method renders one
 * spec type. Most of them write a `<button type="button">` with id, tabindex, title, disabled and
 * class attributes, then the resolved label. Most of them then store commands, confirmation
 * messages, labels or menus in EBX_ButtonUtils maps keyed by the element id, so the id written in
 * the HTML and the id used in the JS must be the same string. URL and link buttons are rewritten
 * into a JS action spec and rendered by doResponseJSAction. Plain menu and AJAX menu buttons share
 * drawMenuButton.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.session.EndUserBrowser;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIButton;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.configuration.UIButtonRichComponentAbstractVC;
import org.apache.commons.text.StringEscapeUtils;
import com.valbenia.manager.core.JSObjectBuilder;
import com.valbenia.manager.core.JSSafeString;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIButtonFontAwesomeIcon;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecDisabled;
import com.valbenia.ui.UIButtonSpecDummy;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionSelect;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIButtonSpecMenuAjax;
import com.valbenia.ui.UIButtonSpecMenuBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIButtonSpecURL;
import com.valbenia.ui.UICSSCatalog;

public final class UIButtonManagerVC extends UIButtonRichComponentAbstractVC
{

  /**
   * Suffix added to a toggle or switch button's id to form the id of its companion checkbox; for
   * example, button id "b1" gives checkbox id "b1_ckb".
   */
  private static final String TOGGLE_CHECKBOX_ID_SUFFIX = "_ckb";
  /**
   * Suffix for the id of the span that holds a switch button's current label; for example, button
   * id "b1" gives "b1_label".
   */
  private static final String SWITCH_LABEL_ID_SUFFIX = "_label";
  /**
   * CSS class added to submit buttons whose spec asks before leaving a modified form; it is built
   * once from UICSSCatalog.globalPrefix.
   */
  private static final String ASK_BEFORE_LEAVING_MODIFIED_FORM_CSS_FLAG = UICSSCatalog.globalPrefix
      + "AskBeforeLeavingModifiedForm";

  /**
   * Entry point for a UIButton: passes its spec, this renderer, the builder and the appender to
   * UIButtonSpecBridge.doResponseForVC.
   */
  @Override
  public final void doResponse(
      final UIButton button,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {
    UIButtonSpecBridge.doResponseForVC(button.getButtonSpec(), this, aResponse, richComponentAppender);
  }

  /**
   * Renders a spec that must be disabled: a spec whose isDisabled is false is rejected with
   * IllegalArgumentException before anything is appended, so the emitted button always carries the
   * disabled attribute and has no click handler.
   */
  @Override
  public final void doResponseDisabled(
      final UIButtonSpecDisabled buttonSpec,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {
    if (!buttonSpec.isDisabled())
    {
      throw new IllegalArgumentException("An UIButtonSpecDisabled must always be disabled.");
    }

    richComponentAppender.appendHTML("<button");
    if (buttonSpec.getId() != null)
    {
      // The id attribute is left out when the spec has none, and none is generated, because
      // nothing in this method registers JavaScript keyed by the id.
      richComponentAppender.appendHTML(" id=\"").appendHTML(buttonSpec.getId()).appendHTML("\"");
    }

    // Always button type so that it does not submit the form when used in the
    // form
    richComponentAppender.appendHTML(" type=\"").appendHTML("button").appendHTML("\"");

    if (buttonSpec.isExcludedFromTabFocus())
    {
      richComponentAppender.appendHTML(" tabindex=\"-1\"");
    }

    // computeTitle may return null, in which case no title attribute is written; otherwise the
    // message is localized through aResponse and written through
    // appendSafeAttributeWithHTMLEntitiesIntended.
    final UserMessage computedTitle = UIButtonHelper.computeTitle(buttonSpec);
    if (computedTitle != null)
    {
      richComponentAppender.appendSafeAttributeWithHTMLEntitiesIntended(
          "title",
          aResponse.getMessageLocalized(computedTitle));
    }

    richComponentAppender.appendHTML(" class=\"");
    richComponentAppender.appendHTML(UIButtonHelper.computeCssClass(buttonSpec));
    richComponentAppender.appendHTML("\"");

    if (buttonSpec.isDisabled())
    {
      richComponentAppender.appendHTML(" disabled=\"disabled\"");
    }

    richComponentAppender.appendHTML(">");

    // The label goes straight into the appender's HTML StringBuilder between the opening tag and
    // the closing tag, and the session's accessibility-mode flag from ManagerContext is passed
    // along to the helper.
    final ManagerContext context = ManagerContext.getManagerContext(aResponse);
    UIButtonHelper.appendResolvedLabel(
        buttonSpec,
        context.isAccessibilityModeActive(),
        richComponentAppender.getHTMLStringBuilder(),
        aResponse);

    richComponentAppender.appendHTML("</button>");
  }

  /**
   * Renders an inert button with the same markup as the disabled case, except that it is disabled
   * only when its spec says so and no spec is rejected; no onclick handler or JavaScript
   * registration is emitted.
   */
  @Override
  public final void doResponseDummy(
      final UIButtonSpecDummy buttonSpec,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    richComponentAppender.appendHTML("<button");
    if (buttonSpec.getId() != null)
    {
      richComponentAppender.appendHTML(" id=\"").appendHTML(buttonSpec.getId()).appendHTML("\"");
    }

    // Always button type so that it does not submit the form when used in the
    // form
    richComponentAppender.appendHTML(" type=\"").appendHTML("button").appendHTML("\"");

    if (buttonSpec.isExcludedFromTabFocus())
    {
      richComponentAppender.appendHTML(" tabindex=\"-1\"");
    }

    final UserMessage computedTitle = UIButtonHelper.computeTitle(buttonSpec);
    if (computedTitle != null)
    {
      richComponentAppender.appendSafeAttributeWithHTMLEntitiesIntended(
          "title",
          aResponse.getMessageLocalized(computedTitle));
    }

    richComponentAppender.appendHTML(" class=\"");
    richComponentAppender.appendHTML(UIButtonHelper.computeCssClass(buttonSpec));
    richComponentAppender.appendHTML("\"");

    if (buttonSpec.isDisabled())
    {
      richComponentAppender.appendHTML(" disabled=\"disabled\"");
    }

    richComponentAppender.appendHTML(">");

    final ManagerContext context = ManagerContext.getManagerContext(aResponse);
    UIButtonHelper.appendResolvedLabel(
        buttonSpec,
        context.isAccessibilityModeActive(),
        richComponentAppender.getHTMLStringBuilder(),
        aResponse);

    richComponentAppender.appendHTML("</button>");
  }

  /**
   * Renders a button that runs a JavaScript command, in one of two modes chosen by
   * UIButtonSpecBridge.isRenderHTMLOnly. In HTML-only mode the command is written inline as the
   * onclick attribute and no script is registered. Otherwise onclick calls the shared
   * jsButtonListener, and the command, plus an optional confirmation message, is stored in
   * EBX_ButtonUtils maps under the button id. doResponseURLorLink also routes URL and link buttons
   * through here.
   */
  @Override
  public final void doResponseJSAction(
      final UIButtonSpecJSAction buttonSpec,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    final boolean isRenderHTMLOnly = UIButtonSpecBridge.isRenderHTMLOnly(buttonSpec);

    richComponentAppender.appendHTML("<button");
    // Always button type so that it does not submit the form when used in the
    // form
    richComponentAppender.appendHTML(" type=\"").appendHTML("button").appendHTML("\"");

    // In the registering mode an id is required because the JS maps below are keyed by it, so a
    // missing one is generated; in HTML-only mode a missing id stays missing and no id attribute
    // is written.
    String id = buttonSpec.getId();
    if ((id == null) && !isRenderHTMLOnly)
    {
      // generate unique id
      id = aResponse.getNewUniqueId();
    }
    if (id != null)
    {
      richComponentAppender.appendSafeAttribute("id", id);
    }

    if (buttonSpec.isExcludedFromTabFocus())
    {
      richComponentAppender.appendHTML(" tabindex=\"-1\"");
    }

    if (isRenderHTMLOnly)
    {
      // The raw command text becomes the attribute value through appendSafeAttribute rather than
      // being appended as plain HTML.
      richComponentAppender.appendSafeAttribute(
          "onclick",
          buttonSpec.getJavaScriptCommand());
    }
    else
    {
      richComponentAppender.appendHTML(" onclick=\"EBX_ButtonUtils.jsButtonListener(this, event);\"");
    }

    final UserMessage computedTitle = UIButtonHelper.computeTitle(buttonSpec);
    if (computedTitle != null)
    {
      richComponentAppender.appendSafeAttributeWithHTMLEntitiesIntended(
          "title",
          aResponse.getMessageLocalized(computedTitle));
    }

    if (buttonSpec.isDisabled())
    {
      richComponentAppender.appendHTML(" disabled=\"disabled\"");
    }

    richComponentAppender.appendHTML(" class=\"");
    richComponentAppender.appendHTML(UIButtonHelper.computeCssClass(buttonSpec));
    richComponentAppender.appendHTML("\"");

    richComponentAppender.appendHTML(">");

    final ManagerContext context = ManagerContext.getManagerContext(aResponse);
    UIButtonHelper.appendResolvedLabel(
        buttonSpec,
        context.isAccessibilityModeActive(),
        richComponentAppender.getHTMLStringBuilder(),
        aResponse);

    richComponentAppender.appendHTML("</button>");

    // Registration only happens in the non-HTML-only mode, where id is non-null by this point. For
    // example, id "b7" with command doIt() stores the JSSafeString.quote literal of "doIt()" under
    // jsButtonsCmds["b7"], where the generic listener can look it up.
    if (!isRenderHTMLOnly)
    {
      richComponentAppender
          .appendJS("EBX_ButtonUtils.jsButtonsCmds[\"")
          .appendJS(id)
          .appendJS("\"] = ")
          .appendJS(JSSafeString.quote(buttonSpec.getJavaScriptCommand()))
          .appendJS(";");

      // The confirmation message is localized first and then quoted; buttonsConfirmMessages is the
      // same map that the toggle, switch, select and menu renderers fill under their own ids.
      if (buttonSpec.hasConfirmationMessage())
      {
        richComponentAppender
            .appendJS("EBX_ButtonUtils.buttonsConfirmMessages[\"")
            .appendJS(id)
            .appendJS("\"] = ")
            .appendJS(
                JSSafeString.quote(
                    aResponse.getMessageLocalized(buttonSpec.getConfirmationMessage())))
            .appendJS(";");
      }
    }

  }

  /**
   * Renders an on/off button backed by a checkbox that holds its state. The initial state sets
   * both the pushed CSS class on the button and the checked attribute on the checkbox. Separate on
   * and off commands, and separate on and off confirmation messages, are registered under the
   * button id.
   */
  @Override
  public final void doResponseJSActionToggle(
      final UIButtonSpecJSActionToggle buttonSpec,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    richComponentAppender.appendHTML("<button");
    // Always button type so that it does not submit the form when used in the
    // form
    richComponentAppender.appendHTML(" type=\"").appendHTML("button").appendHTML("\"");

    // An id is always ensured here because the checkbox id, its onclick argument and every JS map
    // entry are derived from it.
    String id = buttonSpec.getId();
    if (id == null)
    {
      // generate unique id
      id = aResponse.getNewUniqueId();
    }
    richComponentAppender.appendHTML(" id=\"").appendHTML(id).appendHTML("\"");

    if (buttonSpec.isExcludedFromTabFocus())
    {
      richComponentAppender.appendHTML(" tabindex=\"-1\"");
    }

    richComponentAppender.appendHTML(" onclick=\"EBX_ButtonUtils.toggleButtonListener(this, event);\"");

    final UserMessage computedTitle = UIButtonHelper.computeTitle(buttonSpec);
    if (computedTitle != null)
    {
      richComponentAppender.appendSafeAttributeWithHTMLEntitiesIntended(
          "title",
          aResponse.getMessageLocalized(computedTitle));
    }

    if (buttonSpec.isDisabled())
    {
      richComponentAppender.appendHTML(" disabled=\"disabled\"");
    }

    richComponentAppender.appendHTML(" class=\"");
    richComponentAppender.appendHTML(UIButtonHelper.computeCssClass(buttonSpec));
    // Only when the initial state is true is the pushed class appended after the computed classes,
    // inside the same class attribute.
    if (buttonSpec.getInitialState())
    {
      // pushed
      richComponentAppender.appendHTML(" ").appendHTML(UICSSCatalog.BUTTON.BUTTON_PUSHED);
    }
    richComponentAppender.appendHTML("\"");

    richComponentAppender.appendHTML(">");

    final ManagerContext context = ManagerContext.getManagerContext(aResponse);
    UIButtonHelper.appendResolvedLabel(
        buttonSpec,
        context.isAccessibilityModeActive(),
        richComponentAppender.getHTMLStringBuilder(),
        aResponse);

    // Browser detection decides where the checkbox goes. On Internet Explorer 8 or 9 the button is
    // closed before the checkbox, so the checkbox becomes a sibling. Elsewhere the checkbox is
    // nested inside the button and the button is closed after it. The two opposite checks must
    // stay paired so that exactly one closing tag is written.
    final EndUserBrowser browser = aResponse.getUserSession().getEndUser().getTechnicalSettings().getBrowser();
    final boolean isInternetExplorer8or9 = browser.isInternetExplorer8() || browser.isInternetExplorer9();

    if (isInternetExplorer8or9)
    {
      richComponentAppender.appendHTML("</button>");
    }

    richComponentAppender.appendHTML("<input");
    richComponentAppender.appendHTML(" type=\"").appendHTML("checkbox").appendHTML("\"");
    richComponentAppender
        .appendHTML(" id=\"")
        .appendHTML(id)
        .appendHTML(TOGGLE_CHECKBOX_ID_SUFFIX)
        .appendHTML("\"");
    richComponentAppender
        .appendHTML(" class=\"")
        .appendHTML(UICSSCatalog.BUTTON.TOGGLE_BUTTON_CHECKBOX)
        .appendHTML("\"");
    // With a name, a checked checkbox submits name=ON_PARAMETER_VALUE with its form, while an
    // unchecked one submits nothing, so the server can read the state.
    if (buttonSpec.getInputName() != null)
    {
      richComponentAppender.appendHTML(" name=\"").appendHTML(buttonSpec.getInputName()).appendHTML("\"");
    }
    // The checkbox is always kept out of the tab order, whatever the button's own tab setting.
    richComponentAppender.appendHTML(" tabindex=\"-1\"");
    richComponentAppender
        .appendHTML(" value=\"")
        .appendHTML(UIButtonSpecJSActionToggle.ON_PARAMETER_VALUE)
        .appendHTML("\"");
    if (buttonSpec.getInitialState())
    {
      richComponentAppender.appendHTML(" checked=\"checked\"");
    }
    if (buttonSpec.isDisabled())
    {
      richComponentAppender.appendHTML(" disabled=\"disabled\"");
    }
    // The button id is embedded in single quotes as a JS string argument, so the checkbox listener
    // can find the button it belongs to.
    richComponentAppender
        .appendHTML(
            " onclick=\"EBX_ButtonUtils.toggleButtonCkbListener(this, '")
        .appendHTML(id)
        .appendHTML("', event);\"");
    richComponentAppender.appendHTML(" />");

    if (!isInternetExplorer8or9)
    {
      richComponentAppender.appendHTML("</button>");
    }

    // Both commands are registered unconditionally, each quoted with JSSafeString.quote.
    richComponentAppender
        .appendJS("EBX_ButtonUtils.toggleButtonsCmdsOn[\"")
        .appendJS(id)
        .appendJS("\"] = ")
        .appendJS(JSSafeString.quote(buttonSpec.getJSCmdOn()))
        .appendJS(";");

    richComponentAppender
        .appendJS("EBX_ButtonUtils.toggleButtonsCmdsOff[\"")
        .appendJS(id)
        .appendJS("\"] = ")
        .appendJS(JSSafeString.quote(buttonSpec.getJSCmdOff()))
        .appendJS(";");

    if (buttonSpec.hasConfirmationMessage())
    {
      richComponentAppender
          .appendJS("EBX_ButtonUtils.buttonsConfirmMessages[\"")
          .appendJS(id)
          .appendJS("\"] = ")
          .appendJS(
              JSSafeString.quote(
                  aResponse.getMessageLocalized(buttonSpec.getConfirmationMessage())))
          .appendJS(";");
    }
    // The off-state confirmation is registered only when getConfirmationMessageOff is non-null,
    // while the general confirmation above depends on hasConfirmationMessage.
    if (buttonSpec.getConfirmationMessageOff() != null)
    {
      richComponentAppender
          .appendJS("EBX_ButtonUtils.toggleButtonsConfirmMessagesOff[\"")
          .appendJS(id)
          .appendJS("\"] = ")
          .appendJS(
              JSSafeString.quote(
                  aResponse.getMessageLocalized(buttonSpec.getConfirmationMessageOff())))
          .appendJS(";");
    }
  }

  /**
   * Renders a button that switches between two states, each with its own label, CSS class, title,
   * and optionally its own menu text. Index 0 of every computed pair belongs to the first state
   * and index 1 to the second, and the initial state picks which index is rendered into the HTML.
   * Both variants of each pair are registered in JS under the id so the client can swap them, and
   * the state checkbox and its layout follow the same rules as the toggle button.
   */
  @Override
  public final void doResponseJSActionSwitch(
      final UIButtonSpecJSActionSwitch buttonSpec,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    richComponentAppender.appendHTML("<button");
    // Always button type so that it does not submit the form when used in the
    // form
    richComponentAppender.appendHTML(" type=\"").appendHTML("button").appendHTML("\"");

    String id = buttonSpec.getId();
    if (id == null)
    {
      // generate unique id
      id = aResponse.getNewUniqueId();
    }
    richComponentAppender.appendHTML(" id=\"").appendHTML(id).appendHTML("\"");

    if (buttonSpec.isExcludedFromTabFocus())
    {
      richComponentAppender.appendHTML(" tabindex=\"-1\"");
    }

    richComponentAppender.appendHTML(" onclick=\"EBX_ButtonUtils.switchButtonListener(this, event);\"");
    // The hover, focus, blur and key listeners are wired only when the menu is enabled; the menu
    // texts registered at the end of the method depend on the same flag.
    if (buttonSpec.isMenuEnabled())
    {
      richComponentAppender.appendHTML(
          " onmouseover=\"EBX_ButtonUtils.switchButtonListenerMouseOver(this);\"");
      richComponentAppender.appendHTML(" onfocus=\"EBX_ButtonUtils.switchButtonListenerFocus(this);\"");
      richComponentAppender.appendHTML(" onmouseout=\"EBX_ButtonUtils.switchButtonListenerMouseOut();\"");
      richComponentAppender.appendHTML(" onblur=\"EBX_ButtonUtils.switchButtonListenerBlur();\"");
      richComponentAppender.appendHTML(
          " onkeypress=\"EBX_ButtonUtils.switchButtonListenerKeyPressed(event);\"");
    }

    final UserMessage[] computedTitles = UIButtonHelper.computeTitles(buttonSpec);

    // The initial state selects the array slot: true picks index 1 and false picks index 0. For
    // example, a switch that starts in its second state shows computedTitles[1],
    // computedCssClasses[1] and computedLabels[1].
    final UserMessage currentTitle = computedTitles[(buttonSpec.getInitialState() ? 1 : 0)];

    if (currentTitle != null)
    {
      richComponentAppender.appendSafeAttributeWithHTMLEntitiesIntended(
          "title",
          aResponse.getMessageLocalized(currentTitle));
    }

    if (buttonSpec.isDisabled())
    {
      richComponentAppender.appendHTML(" disabled=\"disabled\"");
    }

    richComponentAppender.appendHTML(" class=\"");
    final String[] computedCssClasses = UIButtonHelper.computeCssClasses(buttonSpec);
    richComponentAppender.appendHTML(computedCssClasses[(buttonSpec.getInitialState() ? 1 : 0)])
        .appendHTML("");
    richComponentAppender.appendHTML("\"");

    richComponentAppender.appendHTML(">");

    // The label is wrapped in a span with a derived id, such as "b3_label" for id "b3", so the
    // client can replace the visible text when the state changes. The computed label string is
    // appended as HTML without further escaping here.
    richComponentAppender.appendHTML("<span id=\"").appendHTML(id).appendHTML(SWITCH_LABEL_ID_SUFFIX).appendHTML("\">");
    final String[] computedLabels = UIButtonHelper.computeLabel(
        buttonSpec,
        ManagerContext.getManagerContext(aResponse).isAccessibilityModeActive(),
        aResponse);
    richComponentAppender.appendHTML(computedLabels[(buttonSpec.getInitialState() ? 1 : 0)]);
    richComponentAppender.appendHTML("</span>");

    final EndUserBrowser browser = aResponse.getUserSession().getEndUser().getTechnicalSettings().getBrowser();
    final boolean isInternetExplorer8or9 = browser.isInternetExplorer8() || browser.isInternetExplorer9();

    if (isInternetExplorer8or9)
    {
      richComponentAppender.appendHTML("</button>");
    }

    richComponentAppender.appendHTML("<input");
    richComponentAppender.appendHTML(" type=\"").appendHTML("checkbox").appendHTML("\"");
    richComponentAppender
        .appendHTML(" id=\"")
        .appendHTML(id)
        .appendHTML(TOGGLE_CHECKBOX_ID_SUFFIX)
        .appendHTML("\"");
    richComponentAppender
        .appendHTML(" class=\"")
        .appendHTML(UICSSCatalog.BUTTON.TOGGLE_BUTTON_CHECKBOX)
        .appendHTML("\"");
    if (buttonSpec.getInputName() != null)
    {
      richComponentAppender.appendHTML(" name=\"").appendHTML(buttonSpec.getInputName()).appendHTML("\"");
    }
    richComponentAppender.appendHTML(" tabindex=\"-1\"");
    richComponentAppender
        .appendHTML(" value=\"")
        .appendHTML(UIButtonSpecJSActionToggle.ON_PARAMETER_VALUE)
        .appendHTML("\"");
    if (buttonSpec.getInitialState())
    {
      richComponentAppender.appendHTML(" checked=\"checked\"");
    }
    if (buttonSpec.isDisabled())
    {
      richComponentAppender.appendHTML(" disabled=\"disabled\"");
    }
    richComponentAppender
        .appendHTML(
            " onclick=\"EBX_ButtonUtils.switchButtonCkbListener(this, '")
        .appendHTML(id)
        .appendHTML("', event);\"");
    richComponentAppender.appendHTML(" />");

    if (!isInternetExplorer8or9)
    {
      richComponentAppender.appendHTML("</button>");
    }

    // Label1/Label2 and CSS1/CSS2 hold array indices 0 and 1 respectively, each quoted as a JS
    // string literal.
    richComponentAppender
        .appendJS("EBX_ButtonUtils.switchButtonsLabel1[\"")
        .appendJS(id)
        .appendJS("\"] = ")
        .appendJS(JSSafeString.quote(computedLabels[0]))
        .appendJS(";");
    richComponentAppender
        .appendJS("EBX_ButtonUtils.switchButtonsLabel2[\"")
        .appendJS(id)
        .appendJS("\"] = ")
        .appendJS(JSSafeString.quote(computedLabels[1]))
        .appendJS(";");

    richComponentAppender
        .appendJS("EBX_ButtonUtils.switchButtonsCSS1[\"")
        .appendJS(id)
        .appendJS("\"] = ")
        .appendJS(JSSafeString.quote(computedCssClasses[0]))
        .appendJS(";");
    richComponentAppender
        .appendJS("EBX_ButtonUtils.switchButtonsCSS2[\"")
        .appendJS(id)
        .appendJS("\"] = ")
        .appendJS(JSSafeString.quote(computedCssClasses[1]))
        .appendJS(";");

    // Each title is registered only when its slot is non-null, and it is localized before quoting.
    if (computedTitles[0] != null)
    {
      richComponentAppender
          .appendJS("EBX_ButtonUtils.switchButtonsTitle1[\"")
          .appendJS(id)
          .appendJS("\"] = ")
          .appendJS(JSSafeString.quote(aResponse.getMessageLocalized(computedTitles[0])))
          .appendJS(";");
    }
    if (computedTitles[1] != null)
    {
      richComponentAppender
          .appendJS("EBX_ButtonUtils.switchButtonsTitle2[\"")
          .appendJS(id)
          .appendJS("\"] = ")
          .appendJS(JSSafeString.quote(aResponse.getMessageLocalized(computedTitles[1])))
          .appendJS(";");
    }

    // Switch buttons store their commands in the same toggleButtonsCmdsOn/Off maps as toggle
    // buttons, so the two kinds share this storage, keyed by id.
    richComponentAppender
        .appendJS("EBX_ButtonUtils.toggleButtonsCmdsOn[\"")
        .appendJS(id)
        .appendJS("\"] = ")
        .appendJS(JSSafeString.quote(buttonSpec.getJSCmdOn()))
        .appendJS(";");
    richComponentAppender
        .appendJS("EBX_ButtonUtils.toggleButtonsCmdsOff[\"")
        .appendJS(id)
        .appendJS("\"] = ")
        .appendJS(JSSafeString.quote(buttonSpec.getJSCmdOff()))
        .appendJS(";");

    if (buttonSpec.hasConfirmationMessage())
    {
      richComponentAppender
          .appendJS("EBX_ButtonUtils.buttonsConfirmMessages[\"")
          .appendJS(id)
          .appendJS("\"] = ")
          .appendJS(
              JSSafeString.quote(
                  aResponse.getMessageLocalized(buttonSpec.getConfirmationMessage())))
          .appendJS(";");
    }
    if (buttonSpec.getConfirmationMessageOff() != null)
    {
      richComponentAppender
          .appendJS("EBX_ButtonUtils.toggleButtonsConfirmMessagesOff[\"")
          .appendJS(id)
          .appendJS("\"] = ")
          .appendJS(
              JSSafeString.quote(
                  aResponse.getMessageLocalized(buttonSpec.getConfirmationMessageOff())))
          .appendJS(";");
    }

    // When the menu is enabled, two HTML fragments are built, one per state, and registered as
    // switchButtonsMenuText1/2 together with optional per-state CSS classes.
    if (buttonSpec.isMenuEnabled())
    {
      final StringBuilder menuText1 = new StringBuilder();
      // A tooltip wraps the whole fragment in a span whose title is HTML-escaped with
      // StringEscapeUtils.escapeHtml4. The closing span further down is emitted under the same
      // null check, so the two checks must stay in step.
      if (buttonSpec.getTooltip() != null)
      {
        menuText1.append("<span");
        menuText1.append(" title=\"").append(StringEscapeUtils.escapeHtml4(aResponse.getMessageLocalized(buttonSpec.getTooltip()))).append("\"");
        menuText1.append(">");
      }
      // An icon on the left goes through addSpanTextInIcon; otherwise, only the ICON_SMALL_ONLY
      // layout emits an inline small-icon span before the label. An icon on the right is added
      // after the label.
      if (UIButtonSpecBridge.isIconOnLeft(buttonSpec))
      {
        addSpanTextInIcon(menuText1, buttonSpec, 1);
      }
      else if (buttonSpec.getButtonLayout() == UIButtonSpecBridge.ICON_SMALL_ONLY)
      {
        menuText1.append("<span");
        menuText1.append(" class=\"").append(UICSSCatalog.BUTTON.SMALL_ICON).append("\"");
        if (buttonSpec.getIconURL() != null)
        {
          // The icon URL is inserted as is inside a CSS url('...') value in the style attribute.
          menuText1.append(" style=\"background-image: url('")
              .append(buttonSpec.getIconURL())
              .append("');\"");
        }
        menuText1.append(">");
        menuText1.append(UIButtonSpecBridge.getTextInIcon(buttonSpec));
        menuText1.append("</span>");
      }
      // The label is localized and then HTML-escaped with INNER_HTML unless escaping is disabled
      // for the spec. A null or empty result becomes "&nbsp;"; for example, a spec with no label
      // yields "" and then "&nbsp;".
      String label = "";
      if (buttonSpec.getLabel() != null)
      {
        label = aResponse.getMessageLocalized(buttonSpec.getLabel());
        if (!UIButtonSpecBridge.isLabelEscapingDisabled(buttonSpec))
        {
          label = ValueToHTMLEscaping.INNER_HTML.escape(label);
        }
      }
      if (StringUtils.isEmpty(label))
      {
        label = "&nbsp;";
      }
      menuText1.append(label);
      if (UIButtonSpecBridge.isIconOnRight(buttonSpec))
      {
        addSpanTextInIcon(menuText1, buttonSpec, 1);
      }

      if (buttonSpec.getTooltip() != null)
      {
        menuText1.append("</span>");
      }

      richComponentAppender
          .appendJS("EBX_ButtonUtils.switchButtonsMenuText1[\"")
          .appendJS(id)
          .appendJS("\"] = ")
          .appendJS(JSSafeString.quote(menuText1.toString()))
          .appendJS(";");

      // The first state's menu CSS class is registered only when the spec has one.
      if (UIButtonSpecBridge.getCssClass(buttonSpec) != null)
      {
        richComponentAppender
            .appendJS("EBX_ButtonUtils.switchButtonsMenuCSSClass1[\"")
            .appendJS(id)
            .appendJS("\"] = ")
            .appendJS(JSSafeString.quote(UIButtonSpecBridge.getCssClass(buttonSpec)))
            .appendJS(";");
      }

      // The second fragment mirrors the first but reads the state-2 accessors: getTitle2 for the
      // wrapping span, getIconURL2, getTextInIcon2 and getLabel2.
      final StringBuilder menuText2 = new StringBuilder();
      if (buttonSpec.getTitle2() != null)
      {
        menuText2
            .append("<span")
            .append(" title=\"")
            .append(
                StringEscapeUtils.escapeHtml4(aResponse.getMessageLocalized(buttonSpec.getTitle2())))
            .append("\"")
            .append(">");
      }
      if (UIButtonSpecBridge.isIconOnLeft(buttonSpec))
      {
        addSpanTextInIcon(menuText2, buttonSpec, 2);
      }
      else if (buttonSpec.getButtonLayout() == UIButtonSpecBridge.ICON_SMALL_ONLY)
      {
        menuText2.append("<span");
        menuText2.append(" class=\"").append(UICSSCatalog.BUTTON.SMALL_ICON).append("\"");
        if (buttonSpec.getIconURL2() != null)
        {
          menuText2.append(" style=\"background-image: url('")
              .append(buttonSpec.getIconURL2())
              .append("');\"");
        }
        menuText2.append(">");
        menuText2.append(buttonSpec.getTextInIcon2());
        menuText2.append("</span>");
      }
      // The second label is appended as localized text with the same escaping applied to the first
      // label.
      String label2 = aResponse.getMessageLocalized(buttonSpec.getLabel2());
      // Unlike the first label, label2 gets no "&nbsp;" substitution when it is empty, and it is
      // localized without a null check.
      if (!UIButtonSpecBridge.isLabelEscapingDisabled(buttonSpec))
      {
        label2 = ValueToHTMLEscaping.INNER_HTML.escape(label2);
      }
      menuText2.append(label2);

      if (UIButtonSpecBridge.isIconOnRight(buttonSpec))
      {
        addSpanTextInIcon(menuText2, buttonSpec, 2);
      }
      if (buttonSpec.getTitle2() != null)
      {
        menuText2.append("</span>");
      }
      richComponentAppender
          .appendJS("EBX_ButtonUtils.switchButtonsMenuText2[\"")
          .appendJS(id)
          .appendJS("\"] = ")
          .appendJS(JSSafeString.quote(menuText2.toString()))
          .appendJS(";");

      // The second state's menu CSS class is registered only when getCssClass2 is non-null.
      if (buttonSpec.getCssClass2() != null)
      {
        richComponentAppender
            .appendJS("EBX_ButtonUtils.switchButtonsMenuCSSClass2[\"")
            .appendJS(id)
            .appendJS("\"] = ")
            .appendJS(JSSafeString.quote(buttonSpec.getCssClass2()))
            .appendJS(";");
      }
    }
  }

  /**
   * Renders a select-style menu button whose face shows the currently selected item. The class
   * combines MENU_BUTTON with the selected item's computed classes, the label is the selected
   * item's resolved label, and an arrow span follows. The JS side registers the menu built by
   * buildJSONMenuForJSActionSelect, an empty titles array and a config object carrying the
   * selected index, all under the button id.
   */
  @Override
  public final void doResponseJSActionSelect(
      final UIButtonSpecJSActionSelect buttonSpec,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    richComponentAppender.appendHTML("<button");
    // Always button type so that it does not submit the form when used in the
    // form
    richComponentAppender.appendHTML(" type=\"").appendHTML("button").appendHTML("\"");

    String id = buttonSpec.getId();
    if (id == null)
    {
      // generate unique id
      id = aResponse.getNewUniqueId();
    }
    richComponentAppender.appendHTML(" id=\"").appendHTML(id).appendHTML("\"");

    if (buttonSpec.isExcludedFromTabFocus())
    {
      richComponentAppender.appendHTML(" tabindex=\"-1\"");
    }

    richComponentAppender.appendHTML(" onclick=\"EBX_ButtonUtils.menuButtonListener(this, event);\"");
    richComponentAppender
        .appendHTML(" onmousedown=\"EBX_ButtonUtils.menuButtonMouseDownListener(event);\"");

    // Unlike the other renderers, the title here is the spec's own localized label rather than the
    // result of computeTitle.
    if (buttonSpec.getLabel() != null)
    {
      richComponentAppender.appendSafeAttributeWithHTMLEntitiesIntended(
          "title",
          aResponse.getMessageLocalized(buttonSpec.getLabel()));
    }

    if (buttonSpec.isDisabled())
    {
      richComponentAppender.appendHTML(" disabled=\"disabled\"");
    }

    richComponentAppender.appendHTML(" class=\"");
    richComponentAppender.appendHTML(UICSSCatalog.BUTTON.MENU_BUTTON);
    richComponentAppender.appendHTML(" ").appendHTML(UIButtonHelper.computeCssClass(buttonSpec.getSelectedItem()));
    richComponentAppender.appendHTML("\"");

    richComponentAppender.appendHTML(">");

    final ManagerContext context = ManagerContext.getManagerContext(aResponse);
    UIButtonHelper.appendResolvedLabel(
        buttonSpec.getSelectedItem(),
        context.isAccessibilityModeActive(),
        richComponentAppender.getHTMLStringBuilder(),
        aResponse);

    richComponentAppender
        .appendHTML("<span class=\"")
        .appendHTML(UICSSCatalog.BUTTON.MENU_BUTTON_ARROW_ICON)
        .appendHTML("\"></span>");

    richComponentAppender.appendHTML("</button>");

    if (buttonSpec.hasConfirmationMessage())
    {
      richComponentAppender
          .appendJS("EBX_ButtonUtils.buttonsConfirmMessages[\"")
          .appendJS(id)
          .appendJS("\"] = ")
          .appendJS(
              JSSafeString.quote(
                  aResponse.getMessageLocalized(buttonSpec.getConfirmationMessage())))
          .appendJS(";");
    }

    richComponentAppender
        .appendJS("EBX_ButtonUtils.menuButtonsMenu[\"")
        .appendJS(id)
        .appendJS("\"] = ")
        .appendJS(UIButtonHelper.buildJSONMenuForJSActionSelect(buttonSpec, aResponse).toString())
        .appendJS(";");

    // An empty array is registered under the id in menuButtonsTitles, the same map that
    // doResponseMenu fills with group titles.
    richComponentAppender
        .appendJS("EBX_ButtonUtils.menuButtonsTitles[\"")
        .appendJS(id)
        .appendJS("\"] = [];");

    // For example, a spec whose selected index is 2 registers under selectButtonsConfig[id] an
    // object built by JSObjectBuilder whose selectedIndex entry is 2.
    final JSObjectBuilder selectBuilder = new JSObjectBuilder();
    selectBuilder.add("selectedIndex", buttonSpec.getSelectedIndex());
    richComponentAppender
        .appendJS("EBX_ButtonUtils.selectButtonsConfig[\"")
        .appendJS(id)
        .appendJS("\"] = ")
        .appendJS(selectBuilder.build())
        .appendJS(";");

  }

  /**
   * Renders a menu button whose menu is built now: drawMenuButton writes the button and returns
   * its id. The menu object, its group titles and the optional fixed-width flag are then
   * registered under that id, followed by any JS produced while building the menu.
   */
  @Override
  public final void doResponseMenu(
      final UIButtonSpecMenu buttonSpec,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    final String buttonId = drawMenuButton(
        buttonSpec,
        buttonSpec.isHideMenuArrow(),
        "EBX_ButtonUtils.menuButtonListener(this, event);",
        aResponse,
        richComponentAppender);

    final Menu menu = buttonSpec.getMenu();

    // A separate appender collects the JS that buildJSObjectMenu emits for the menu's items; its
    // JS is added to the main appender only after the registrations below, so that code comes
    // after them in the output.
    final UIRichComponentAppender richComponentAppenderForJS = new UIRichComponentAppender();

    richComponentAppender
        .appendJS("EBX_ButtonUtils.menuButtonsMenu[\"")
        .appendJS(buttonId)
        .appendJS("\"] = ")
        .appendJS(
            UIButtonHelper.buildJSObjectMenu(menu, richComponentAppenderForJS, aResponse).build())
        .appendJS(";");

    richComponentAppender
        .appendJS("EBX_ButtonUtils.menuButtonsTitles[\"")
        .appendJS(buttonId)
        .appendJS("\"] = ")
        .appendJS(
            UIButtonHelper.buildGroupTitles(menu, aResponse.getDisplayPolicy()).toString())
        .appendJS(";");
    // The fixed-width entry is written only when UIButtonSpecMenuBridge.isFixedWidth is true, and
    // it is set to true.
    if (UIButtonSpecMenuBridge.isFixedWidth(buttonSpec))
    {
      richComponentAppender
          .appendJS("EBX_ButtonUtils.menuButtonsFixedWidth[\"")
          .appendJS(buttonId)
          .appendJS("\"] = true;");
    }
    richComponentAppender.appendJS(richComponentAppenderForJS.getJSStringBuilder());

  }

  /**
   * Renders a menu button whose menu comes from a URL when clicked. Only the button and its
   * optional confirmation message are emitted, with no menu or title registration.
   */
  @Override
  public final void doResponseMenuAjax(
      final UIButtonSpecMenuAjax buttonSpec,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    // The AJAX menu URL is quoted as a JavaScript string literal; the whole handler is then
    // written as an attribute through appendSafeAttribute.
    final String onClickJS =
        "EBX_ButtonUtils.menuButtonListenerAjax(this, event, "
            + JSSafeString.quote(buttonSpec.getAjaxMenuURL())
            + ")";
    // The id returned by drawMenuButton is not needed here because no menu map entry is written
    // for AJAX menus.
    drawMenuButton(buttonSpec, buttonSpec.isHideMenuArrow(), onClickJS, aResponse, richComponentAppender);

  }

  /**
   * Writes the shared markup for menu buttons and returns the id it used, either the spec's own or
   * a newly generated one, so callers can key their JS registrations to it. The caller's onclick
   * handler is written through appendSafeAttribute. The same isHideMenuArrow flag both drops the
   * MENU_BUTTON class prefix and omits the arrow span, so these two checks stay consistent.
   */
  private final String drawMenuButton(
      final UIButtonSpec buttonSpec,
      final boolean isHideMenuArrow,
      final String onClickJS,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    richComponentAppender.appendHTML("<button");
    // Always button type so that it does not submit the form when used in the
    // form
    richComponentAppender.appendHTML(" type=\"").appendHTML("button").appendHTML("\"");

    String buttonId = buttonSpec.getId();
    if (buttonId == null)
    {
      // generate unique id
      buttonId = aResponse.getNewUniqueId();
    }
    richComponentAppender.appendHTML(" id=\"").appendHTML(buttonId).appendHTML("\"");

    if (buttonSpec.isExcludedFromTabFocus())
    {
      richComponentAppender.appendHTML(" tabindex=\"-1\"");
    }

    richComponentAppender.appendSafeAttribute("onclick", onClickJS);
    richComponentAppender.appendHTML(" onmousedown=\"EBX_ButtonUtils.menuButtonMouseDownListener(event);\"");

    final UserMessage computedTitle = UIButtonHelper.computeTitle(buttonSpec);
    if (computedTitle != null)
    {
      richComponentAppender.appendSafeAttributeWithHTMLEntitiesIntended(
          "title",
          aResponse.getMessageLocalized(computedTitle));
    }

    if (buttonSpec.isDisabled())
    {
      richComponentAppender.appendHTML(" disabled=\"disabled\"");
    }

    richComponentAppender.appendHTML(" class=\"");

    if (!isHideMenuArrow)
    {
      richComponentAppender.appendHTML(UICSSCatalog.BUTTON.MENU_BUTTON).appendHTML(" ");
    }

    richComponentAppender.appendHTML(UIButtonHelper.computeCssClass(buttonSpec));
    richComponentAppender.appendHTML("\"");

    richComponentAppender.appendHTML(">");

    final ManagerContext context = ManagerContext.getManagerContext(aResponse);
    UIButtonHelper.appendResolvedLabel(
        buttonSpec,
        context.isAccessibilityModeActive(),
        richComponentAppender.getHTMLStringBuilder(),
        aResponse);

    if (!isHideMenuArrow)
    {
      richComponentAppender
          .appendHTML("<span class=\"")
          .appendHTML(UICSSCatalog.BUTTON.MENU_BUTTON_ARROW_ICON)
          .appendHTML("\"></span>");
    }

    richComponentAppender.appendHTML("</button>");

    // The confirmation message is registered here, so both menu renderers get it without repeating
    // the code.
    if (buttonSpec.hasConfirmationMessage())
    {
      richComponentAppender
          .appendJS("EBX_ButtonUtils.buttonsConfirmMessages[\"")
          .appendJS(buttonId)
          .appendJS("\"] = ")
          .appendJS(
              JSSafeString.quote(
                  aResponse.getMessageLocalized(buttonSpec.getConfirmationMessage())))
          .appendJS(";");
    }

    return buttonId;

  }

  /**
   * Delegates to doResponseURLorLink with the spec's fixed URL.
   */
  @Override
  public final void doResponseURL(
      final UIButtonSpecURL buttonSpec,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    doResponseURLorLink(buttonSpec, buttonSpec.getURL(), aResponse, richComponentAppender);

  }

  /**
   * Uses the spec's URL when it is set; otherwise it builds a request link from the event name,
   * with the parameters added only when they are non-null. The link spec is passed on as a
   * UIButtonSpecURL.
   */
  @Override
  public final void doResponseLink(
      final UIButtonSpecLink buttonSpec,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    String anURL = buttonSpec.getURL();
    if (anURL == null)
    {
      if (buttonSpec.getParameters() == null)
      {
        anURL = aResponse.getRequestLink(buttonSpec.getEventName());
      }
      else
      {
        anURL = aResponse.getRequestLink(buttonSpec.getEventName(), buttonSpec.getParameters());
      }
    }

    doResponseURLorLink(buttonSpec, anURL, aResponse, richComponentAppender);

  }

  /**
   * Turns a URL or link button into a JS action that sets window.location, copies the presentation
   * settings onto a new UIButtonSpecJSAction, and renders it with doResponseJSAction, so these
   * buttons get the same markup and registration as JS action buttons.
   */
  private void doResponseURLorLink(
      final UIButtonSpecURL buttonSpec,
      final String anURL,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    String cmd = "";
    // When the form should not ask before leaving, the command first calls
    // EBX_Form.setParentFormDiscardModifications on the button element. That lookup needs an id,
    // so a null or empty id is generated and written back into the incoming spec, which changes
    // it. For example, a null id that becomes "u1" yields a call on the element with id "u1", then
    // the window.location assignment.
    if (!buttonSpec.isAskBeforeLeavingModifiedForm())
    {
      if (StringUtils.isEmpty(buttonSpec.getId()))
      {
        buttonSpec.setId(aResponse.getNewUniqueId());
      }
      cmd += "EBX_Form.setParentFormDiscardModifications(document.getElementById(\""
          + buttonSpec.getId()
          + "\"));";
    }
    // With asking enabled, the command is only the window.location assignment, and the id may stay
    // null until doResponseJSAction generates one.
    cmd += "window.location=" + JSSafeString.quote(anURL) + ";";

    final UIButtonSpecJSAction afterBuildspec = new UIButtonSpecJSAction(buttonSpec.getLabel(), cmd);

    afterBuildspec.setButtonIcon(buttonSpec.getButtonIcon());
    afterBuildspec.setButtonLayout(buttonSpec.getButtonLayout());
    afterBuildspec.setConfirmationMessage(buttonSpec.getConfirmationMessage());
    afterBuildspec.setCssClass(UIButtonSpecBridge.getCssClass(buttonSpec));
    afterBuildspec.setDefaultButton(buttonSpec.isDefaultButton());
    afterBuildspec.setDisabled(buttonSpec.isDisabled());
    afterBuildspec.setExcludedFromTabFocus(buttonSpec.isExcludedFromTabFocus());
    // The icon URL is copied only when the icon is not a UIButtonFontAwesomeIcon.
    if (!(UIButtonFontAwesomeIcon.class.isInstance(buttonSpec.getButtonIcon())))
    {
      afterBuildspec.setIconURL(buttonSpec.getIconURL());
    }
    // This runs after any id was generated above, so the rendered element carries the id the
    // discard command looks up.
    afterBuildspec.setId(buttonSpec.getId());
    afterBuildspec.setRelief(buttonSpec.getRelief());
    afterBuildspec.setTooltip(buttonSpec.getTooltip());

    doResponseJSAction(afterBuildspec, aResponse, richComponentAppender);

  }

  /**
   * Renders a real form submit button. Its name and value attributes are sent with the form when
   * it is the button used to submit. Focus and blur call EBX_Form handlers, and the JS marks the
   * button as the default and sets its confirmation message when the spec asks for them.
   */
  @Override
  public final void doResponseSubmit(
      final UIButtonSpecSubmit buttonSpec,
      final UIBuilder aResponse,
      final UIRichComponentAppender richComponentAppender)
  {

    richComponentAppender.appendHTML("<button");
    richComponentAppender.appendHTML(" type=\"").appendHTML("submit").appendHTML("\"");

    String id = buttonSpec.getId();
    if (id == null)
    {
      // generate unique id
      id = aResponse.getNewUniqueId();
    }
    richComponentAppender.appendHTML(" id=\"").appendHTML(id).appendHTML("\"");
    richComponentAppender.appendHTML(" name=\"").appendHTML(buttonSpec.getName()).appendHTML("\"");
    richComponentAppender.appendHTML(" value=\"").appendHTML(buttonSpec.getValue()).appendHTML("\"");

    if (buttonSpec.isExcludedFromTabFocus())
    {
      richComponentAppender.appendHTML(" tabindex=\"-1\"");
    }

    final UserMessage computedTitle = UIButtonHelper.computeTitle(buttonSpec);
    if (computedTitle != null)
    {
      richComponentAppender.appendSafeAttributeWithHTMLEntitiesIntended(
          "title",
          aResponse.getMessageLocalized(computedTitle));
    }

    if (buttonSpec.isDisabled())
    {
      richComponentAppender.appendHTML(" disabled=\"disabled\"");
    }

    richComponentAppender.appendHTML(" class=\"");
    richComponentAppender.appendHTML(UIButtonHelper.computeCssClass(buttonSpec));
    // The flag class shares the class attribute with the computed classes and is appended only
    // when the spec asks before leaving a modified form.
    if (buttonSpec.isAskBeforeLeavingModifiedForm())
    {
      richComponentAppender.appendHTML(" ").appendHTML(ASK_BEFORE_LEAVING_MODIFIED_FORM_CSS_FLAG);
    }
    richComponentAppender.appendHTML("\"");

    richComponentAppender.appendHTML(" onfocus=\"EBX_Form.focusSubmit(this);\"");
    richComponentAppender.appendHTML(" onblur=\"EBX_Form.blurSubmit(this);\"");

    richComponentAppender.appendHTML(">");

    final ManagerContext context = ManagerContext.getManagerContext(aResponse);
    UIButtonHelper.appendResolvedLabel(
        buttonSpec,
        context.isAccessibilityModeActive(),
        richComponentAppender.getHTMLStringBuilder(),
        aResponse);

    richComponentAppender.appendHTML("</button>");

    if (buttonSpec.isDefaultButton())
    {
      richComponentAppender
          .appendJS("EBX_ButtonUtils.setSubmitButtonAsDefault(\"")
          .appendJS(id)
          .appendJS("\");");
    }

    // Unlike the other renderers, this message goes through
    // ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES and is placed between hand-written double quotes,
    // rather than being passed through JSSafeString.quote.
    if (buttonSpec.hasConfirmationMessage())
    {
      richComponentAppender
          .appendJS("EBX_Form.setConfirmMessage(\"")
          .appendJS(id)
          .appendJS("\", \"")
          .appendJS(
              ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(
                  aResponse.getMessageLocalized(buttonSpec.getConfirmationMessage())))
          .appendJS("\");");
    }

  }

  /**
   * Appends an icon span to a switch menu fragment. numIcon 1 selects the first-state icon URL and
   * text, and any other value selects the second-state ones; for example, 2 reads getIconURL2 and
   * getTextInIcon2. A background-image style is added only when the chosen URL is non-null, and
   * the text is appended as is.
   */
  private void addSpanTextInIcon(
      final StringBuilder menuText,
      final UIButtonSpecJSActionSwitch buttonSpec,
      final int numIcon)
  {

    final String iconURL = (numIcon == 1) ? buttonSpec.getIconURL() : buttonSpec.getIconURL2();
    final String textInIcon =
        (numIcon == 1) ? UIButtonSpecBridge.getTextInIcon(buttonSpec) : buttonSpec.getTextInIcon2();
    menuText.append("<span");
    menuText.append(" class=\"").append(UICSSCatalog.BUTTON.ICON).append("\"");
    if (iconURL != null)
    {
      menuText.append(" style=\"background-image: url('").append(iconURL).append("');\"");
    }
    menuText.append(">");
    menuText.append(textInIcon);
    menuText.append("</span>");
  }
}
