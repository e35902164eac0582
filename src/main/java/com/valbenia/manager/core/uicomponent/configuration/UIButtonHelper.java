/*
 * Builds the HTML label markup, CSS class strings and client-side menu descriptions for buttons
 * rendered through a UIBuilder. Plain buttons go through computeTitle, appendResolvedLabel and
 * computeCssClass, and switch buttons use parallel methods that return two-element arrays, one
 * entry per state. Menus are walked recursively: items become JSObjectBuilder objects, groups
 * become nested arrays, and submenus become objects holding an id and itemdata. HTML and JS
 * produced by nested components are collected in the caller's UIRichComponentAppender. Select
 * buttons become javax.json arrays whose items carry both the menu text and the label to put on
 * the button once an item is chosen.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuAction;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptAdvanced;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuActionLink;
import com.onwbp.core.ui.component.menu.MenuItem;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.MenuItemWithActionBridge;
import com.onwbp.core.ui.component.menu.SubMenu;
import org.apache.commons.text.StringEscapeUtils;
import com.valbenia.manager.core.JSArrayBuilder;
import com.valbenia.manager.core.JSObjectBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.ui.UIButtonConfigurableLabel;
import com.valbenia.ui.UIButtonFontAwesomeIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonReliefType;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionSelect;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.List;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

/**
 * Stateless holder of package-level static helpers; every method takes what it needs as
 * parameters, so calls can come in any order.
 */
public final class UIButtonHelper {

  /**
   * An explicit tooltip always wins. Without one, a pure-icon button shows no visible text, so its
   * label is used as the title instead. Any other layout gets null, meaning no title; for example,
   * a text-only button with no tooltip returns null.
   */
  static UserMessage computeTitle(UIButtonSpec button) {
    if (button.getTooltip() != null) {
      return button.getTooltip();
    }

    if (UIButtonSpecBridge.isPureIconLayout(button)) {
      return button.getLabel();
    }
    return null;
  }

  /**
   * Applies the computeTitle precedence separately to each switch state: index 0 uses the tooltip,
   * then the label, and index 1 uses title2, then label2. The label fallback applies only to
   * pure-icon layouts, so either entry may be null.
   */
  static UserMessage[] computeTitles(UIButtonSpecJSActionSwitch buttonSwitch) {
    UserMessage[] ret = new UserMessage[2];
    // Button tooltip
    if (buttonSwitch.getTooltip() != null) {
      ret[0] = buttonSwitch.getTooltip();
    } else if (UIButtonSpecBridge.isPureIconLayout(buttonSwitch)) {
      ret[0] = buttonSwitch.getLabel();
    } else {
      ret[0] = null;
    }

    // Button tooltip 2
    if (buttonSwitch.getTitle2() != null) {
      ret[1] = buttonSwitch.getTitle2();
    } else if (UIButtonSpecBridge.isPureIconLayout(buttonSwitch)) {
      ret[1] = buttonSwitch.getLabel2();
    } else {
      ret[1] = null;
    }
    return ret;
  }

  /**
   * Appends into labelBuilder, in this order: an optional icon span on the left or a small-icon
   * span, then the text label, then an optional icon span on the right. The caller owns
   * labelBuilder and any markup already in it. The select-menu code below calls this twice with
   * different buffers for the same spec.
   */
  static void appendResolvedLabel(
      UIButtonSpec button,
      boolean accessibilityEnabled,
      StringBuilder labelBuilder,
      UIBuilder builder) {
    // Add icon at left of label
    if (UIButtonSpecBridge.isIconOnLeft(button)) {
      labelBuilder.append("<span");
      labelBuilder.append(" class=\"").append(UICSSCatalog.BUTTON.ICON).append("\"");
      if (button.getIconURL() != null) {
        labelBuilder
            .append(" style=\"background-image: url('")
            .append(button.getIconURL())
            .append("');\"");
      }
      labelBuilder.append(">");
      labelBuilder.append(UIButtonSpecBridge.getTextInIcon(button));
      labelBuilder.append("</span>");
    } else if (button.getButtonLayout() == UIButtonSpecBridge.ICON_SMALL_ONLY) {
      labelBuilder.append("<span");
      labelBuilder.append(" class=\"").append(UICSSCatalog.BUTTON.SMALL_ICON).append("\"");
      if (button.getIconURL() != null) {
        labelBuilder
            .append(" style=\"background-image: url('")
            .append(button.getIconURL())
            .append("');\"");
      }
      labelBuilder.append(">");
      labelBuilder.append(UIButtonSpecBridge.getTextInIcon(button));
      labelBuilder.append("</span>");
    }

    // A pure-icon layout without accessibility ends after the icon span, so no label text is
    // emitted at all, not even the &nbsp; placeholder.
    if (UIButtonSpecBridge.isPureIconLayout(button) && !accessibilityEnabled) {
      return;
    }

    // Add label only if layout does not imply a pure icon or accessibility property is set to true
    if (UIButtonSpecBridge.isPureIconLayout(button)) {
      labelBuilder.append("<span class=\"").append(UICSSCatalog.ACCESSIBILITY_ONLY).append("\">");
    }

    String label = "";
    if (button.getLabel() != null) {
      // The label first passes through getConfigurableLabel, so CLOSE, REVERT, SAVE_AND_CLOSE and
      // SAVE_AND_STAY may be swapped for session-configured messages before localization. It is
      // then HTML-escaped unless the spec disables escaping.
      label = builder.getMessageLocalized(getConfigurableLabel(button.getLabel(), builder));
      if (!UIButtonSpecBridge.isLabelEscapingDisabled(button)) {
        label = ValueToHTMLEscaping.INNER_HTML.escape(label);
      }
    }
    // Empty label is rendered as a non-breaking space
    if (StringUtils.isEmpty(label)) {
      label = "&nbsp;";
    }
    labelBuilder.append(label);
    if (UIButtonSpecBridge.isPureIconLayout(button)) {
      labelBuilder.append("</span>");
    }

    // Add icon at right of label
    if (UIButtonSpecBridge.isIconOnRight(button)) {
      labelBuilder.append("<span");
      labelBuilder.append(" class=\"").append(UICSSCatalog.BUTTON.ICON).append("\"");
      if (button.getIconURL() != null) {
        labelBuilder
            .append(" style=\"background-image: url('")
            .append(button.getIconURL())
            .append("');\"");
      }
      labelBuilder.append(">");
      labelBuilder.append(UIButtonSpecBridge.getTextInIcon(button));
      labelBuilder.append("</span>");
    }
  }

  /**
   * Compute label for a switch JS
   *
   * @return an array of two Strings containing button Label1 and 2.
   */
  protected static String[] computeLabel(
      UIButtonSpecJSActionSwitch buttonSwitch, boolean accessibilityEnabled, UIBuilder builder) {
    StringBuilder ret1 = new StringBuilder();
    StringBuilder ret2 = new StringBuilder();

    // Icon = complex layout
    if (UIButtonSpecBridge.isIconOnLeft(buttonSwitch)) {
      // Icon 1
      ret1.append("<span");
      ret1.append(" class=\"").append(UICSSCatalog.BUTTON.ICON).append("\"");
      if (buttonSwitch.getIconURL() != null) {
        ret1.append(" style=\"background-image: url('")
            .append(buttonSwitch.getIconURL())
            .append("');\"");
      }
      ret1.append(">");
      ret1.append(UIButtonSpecBridge.getTextInIcon(buttonSwitch));
      ret1.append("</span>");
      // Icon 2
      ret2.append("<span");
      ret2.append(" class=\"").append(UICSSCatalog.BUTTON.ICON).append("\"");
      if (buttonSwitch.getIconURL2() != null) {
        ret2.append(" style=\"background-image: url('")
            .append(buttonSwitch.getIconURL2())
            .append("');\"");
      }
      ret2.append(">");
      ret2.append(buttonSwitch.getTextInIcon2());
      ret2.append("</span>");
    } else if (buttonSwitch.getButtonLayout() == UIButtonSpecBridge.ICON_SMALL_ONLY) {
      // Small Icon 1
      ret1.append("<span");
      ret1.append(" class=\"").append(UICSSCatalog.BUTTON.SMALL_ICON).append("\"");
      if (buttonSwitch.getIconURL() != null) {
        ret1.append(" style=\"background-image: url('")
            .append(buttonSwitch.getIconURL())
            .append("');\"");
      }
      ret1.append(">");
      ret1.append(UIButtonSpecBridge.getTextInIcon(buttonSwitch));
      ret1.append("</span>");
      // Small Icon 2
      ret2.append("<span");
      ret2.append(" class=\"").append(UICSSCatalog.BUTTON.SMALL_ICON).append("\"");
      if (buttonSwitch.getIconURL2() != null) {
        ret2.append(" style=\"background-image: url('")
            .append(buttonSwitch.getIconURL2())
            .append("');\"");
      }
      ret2.append(">");
      ret2.append(buttonSwitch.getTextInIcon2());
      ret2.append("</span>");
    }

    // For a pure-icon layout without accessibility, each state's string holds only its icon span.
    if (UIButtonSpecBridge.isPureIconLayout(buttonSwitch) && !accessibilityEnabled) {
      return new String[] {ret1.toString(), ret2.toString()};
    }

    // Add label only if layout does not imply a pure icon or accessibility property is set to true
    if (UIButtonSpecBridge.isPureIconLayout(buttonSwitch)) {
      ret1.append("<span class=\"").append(UICSSCatalog.ACCESSIBILITY_ONLY).append("\">");
      ret2.append("<span class=\"").append(UICSSCatalog.ACCESSIBILITY_ONLY).append("\">");
    }

    // Label 1
    String label1 = "";
    if (buttonSwitch.getLabel() != null) {
      label1 = builder.getMessageLocalized(buttonSwitch.getLabel());
      if (!UIButtonSpecBridge.isLabelEscapingDisabled(buttonSwitch)) {
        label1 = ValueToHTMLEscaping.INNER_HTML.escape(label1);
      }
    }
    // Empty label is rendered as a non-breaking space
    if (StringUtils.isEmpty(label1)) {
      label1 = "&nbsp;";
    }
    ret1.append(label1);

    // Label 2
    String label2 = "";
    if (buttonSwitch.getLabel2() != null) {
      label2 = builder.getMessageLocalized(buttonSwitch.getLabel2());
      if (!UIButtonSpecBridge.isLabelEscapingDisabled(buttonSwitch)) {
        label2 = ValueToHTMLEscaping.INNER_HTML.escape(label2);
      }
    }
    // Empty label is rendered as a non-breaking space
    if (StringUtils.isEmpty(label2)) {
      label2 = "&nbsp;";
    }
    ret2.append(label2);

    // Closes the accessibility spans opened above; both strings are closed together because both
    // were opened together.
    if (UIButtonSpecBridge.isPureIconLayout(buttonSwitch)) {
      ret1.append("</span>");
      ret2.append("</span>");
    }

    // Add icon at right of label
    if (UIButtonSpecBridge.isIconOnRight(buttonSwitch)) {
      // Icon 1
      ret1.append("<span");
      ret1.append(" class=\"").append(UICSSCatalog.BUTTON.ICON).append("\"");
      if (buttonSwitch.getIconURL() != null) {
        ret1.append(" style=\"background-image: url('")
            .append(buttonSwitch.getIconURL())
            .append("');\"");
      }
      ret1.append(">");
      ret1.append(UIButtonSpecBridge.getTextInIcon(buttonSwitch));
      ret1.append("</span>");
      // Icon 2
      ret2.append("<span");
      ret2.append(" class=\"").append(UICSSCatalog.BUTTON.ICON).append("\"");
      if (buttonSwitch.getIconURL2() != null) {
        ret2.append(" style=\"background-image: url('")
            .append(buttonSwitch.getIconURL2())
            .append("');\"");
      }
      ret2.append(">");
      ret2.append(buttonSwitch.getTextInIcon2());
      ret2.append("</span>");
    }
    return new String[] {ret1.toString(), ret2.toString()};
  }

  /**
   * The relief class is written first with no leading space, and each later class is appended with
   * a leading space. Example: a default button with layout TEXT_AND_ICON_LEFT resolves to
   * EMBOSSED, giving BUTTON, then TEXT_AND_ICON_LEFT_BUTTON, then DEFAULT_BUTTON. If the relief
   * type matches none of the three handled cases, the string starts with a space.
   */
  static String computeCssClass(UIButtonSpec button) {
    StringBuilder ret = new StringBuilder();
    UIButtonReliefType reliefType = computeResolvedReliefType(button);
    // Relief
    computeCssClassRelief(button, ret, reliefType);

    // Layout of the button
    computeCssClassLayout(button, ret);
    // Default button
    if (button.isDefaultButton()) {
      ret.append(" ").append(UICSSCatalog.BUTTON.DEFAULT_BUTTON);
    }

    // Disable
    if (button.isDisabled()) {
      ret.append(" ").append(UICSSCatalog.DISABLED);
    }

    // User CSS class
    String userCssClass = UIButtonSpecBridge.getCssClass(button);
    if (StringUtils.isNotEmpty(userCssClass)) {
      ret.append(" ").append(userCssClass);
    }
    return ret.toString();
  }

  /**
   * Being the default button overrides any relief the spec sets and forces EMBOSSED. A null relief
   * is resolved through the bridge as FLAT.
   */
  private static UIButtonReliefType computeResolvedReliefType(UIButtonSpec button) {
    // User can force a relief type
    final UIButtonRelief relief = button.getRelief();
    if (button.isDefaultButton()) {
      return UIButtonReliefType.EMBOSSED;
    } else if (relief == null) {
      return UIButtonSpecBridge.getReliefType(UIButtonRelief.FLAT);
    } else {
      return UIButtonSpecBridge.getReliefType(relief);
    }
  }

  /**
   * Only these three layouts add a class here. Any other layout, including the small-icon-only
   * one, contributes nothing; the small-icon case is instead covered by the relief classes.
   */
  private static void computeCssClassLayout(UIButtonSpec button, StringBuilder ret) {
    if (button.getButtonLayout() == UIButtonLayout.ICON_ONLY) {
      ret.append(" ").append(UICSSCatalog.BUTTON.ICON_BUTTON);
    } else if (button.getButtonLayout() == UIButtonLayout.TEXT_AND_ICON_LEFT) {
      ret.append(" ").append(UICSSCatalog.BUTTON.TEXT_AND_ICON_LEFT_BUTTON);
    } else if (button.getButtonLayout() == UIButtonLayout.TEXT_AND_ICON_RIGHT) {
      ret.append(" ").append(UICSSCatalog.BUTTON.TEXT_AND_ICON_RIGHT_BUTTON);
    }
  }

  /**
   * Chooses small-icon relief classes for the small-icon-only layout and regular ones otherwise. A
   * relief type outside EMBOSSED, FLAT and FLAT_NO_BORDER appends nothing. It writes without a
   * leading space, so it must be the first thing appended to an empty builder.
   */
  private static void computeCssClassRelief(
      UIButtonSpec button, StringBuilder ret, UIButtonReliefType reliefType) {
    if (button.getButtonLayout() == UIButtonSpecBridge.ICON_SMALL_ONLY) {
      if (reliefType == UIButtonReliefType.EMBOSSED) {
        ret.append(UICSSCatalog.BUTTON.ICON_BUTTON_SMALL);
      } else if (reliefType == UIButtonReliefType.FLAT) {
        ret.append(UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_SMALL);
      } else if (reliefType == UIButtonReliefType.FLAT_NO_BORDER) {
        ret.append(UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_NO_BORDER_SMALL);
      }
    } else {
      if (reliefType == UIButtonReliefType.EMBOSSED) {
        ret.append(UICSSCatalog.BUTTON.BUTTON);
      } else if (reliefType == UIButtonReliefType.FLAT) {
        ret.append(UICSSCatalog.BUTTON.FLAT_BUTTON);
      } else if (reliefType == UIButtonReliefType.FLAT_NO_BORDER) {
        ret.append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER);
      }
    }
  }

  /** @return an array of 2 CSS classes (used when switching button) */
  static String[] computeCssClasses(UIButtonSpecJSActionSwitch buttonSwitch) {
    final StringBuilder base = new StringBuilder();
    final UIButtonReliefType reliefType = computeResolvedReliefType(buttonSwitch);
    // Relief
    computeCssClassRelief(buttonSwitch, base, reliefType);

    // Layout of the button
    computeCssClassLayout(buttonSwitch, base);

    // Default button
    if (buttonSwitch.isDefaultButton()) {
      base.append(" ").append(UICSSCatalog.BUTTON.DEFAULT_BUTTON);
    }

    // Disable
    if (buttonSwitch.isDisabled()) {
      base.append(" ").append(UICSSCatalog.DISABLED);
    }
    // User CSS class #1
    final StringBuilder ret1 = new StringBuilder(base.toString());
    final StringBuilder ret2 = new StringBuilder(base.toString());
    final String userCssClass = UIButtonSpecBridge.getCssClass(buttonSwitch);
    if (StringUtils.isNotEmpty(userCssClass)) {
      ret1.append(" ").append(userCssClass);
    }

    // User CSS class #2
    if (buttonSwitch.getCssClass2() != null) {
      ret2.append(" ").append(buttonSwitch.getCssClass2());
    }
    return new String[] {ret1.toString(), ret2.toString()};
  }

  /**
   * Returns one array entry per supported item, in menu order. Items with an action become
   * objects, groups become nested arrays, and any other MenuItem kind is skipped silently.
   * Submenus recurse back here through buildJSSubMenu.
   */
  static JSArrayBuilder buildJSObjectMenu(
      Menu menu, UIRichComponentAppender richComponentAppenderForJS, UIBuilder builder) {
    JSArrayBuilder itemsBuilder = new JSArrayBuilder();
    for (MenuItem item : menu) {
      if (item instanceof MenuItemWithAction) {
        itemsBuilder.add(
            UIButtonHelper.buildJSObjectMenuItemWithAction(
                (MenuItemWithAction) item, richComponentAppenderForJS, builder));
      } else if (item instanceof MenuItemGroup) {
        itemsBuilder.add(
            buildJSONMenuItemGroup((MenuItemGroup) item, richComponentAppenderForJS, builder));
      }
    }
    return itemsBuilder;
  }

  /**
   * A submenu without its own id gets a fresh one from builder.getNewUniqueId, so every emitted
   * submenu object carries an id. Its items are built by the same recursive walk.
   */
  private static JSObjectBuilder buildJSSubMenu(
      SubMenu subMenu, UIRichComponentAppender richComponentAppenderForJS, UIBuilder builder) {
    JSObjectBuilder smb = new JSObjectBuilder();
    String id = subMenu.getId();
    if (id == null) {
      id = builder.getNewUniqueId();
    }
    smb.add("id", id);
    smb.add("itemdata", buildJSObjectMenu(subMenu, richComponentAppenderForJS, builder));
    return smb;
  }

  /**
   * Produces the client object for one menu entry. The keys are text, then url and target, or id
   * and onclick, then submenu, checked, disabled, classname, displayPredicate and initCallback;
   * each optional key is present only when its condition holds. menuAction may be replaced along
   * the way, and the later onclick mapping uses the replacement.
   */
  private static JSObjectBuilder buildJSObjectMenuItemWithAction(
      MenuItemWithAction itemWithAction,
      UIRichComponentAppender richComponentAppenderForJS,
      UIBuilder builder) {

    MenuAction menuAction = itemWithAction.getMenuAction();

    // Specific treatment when content is rendered at server side and action is a location change
    // with a confirmation message
    if (menuAction != null
        && menuAction.hasConfirmationMessage()
        && menuAction instanceof MenuActionLink) {
      String url = ((MenuActionLink) menuAction).getUrl();
      UserMessage confirmationMessage = menuAction.getConfirmationMessage();
      menuAction =
          new MenuActionJavascriptCommand(
              "window.location=\""
                  + TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(url)
                  + "\";");
      menuAction.setConfirmationMessage(confirmationMessage);
    }

    JSObjectBuilder menuJSBuilder = new JSObjectBuilder();

    // ------------ 1.Text Field ------------
    String text = builder.getMessageLocalized(itemWithAction.getText());
    // Description
    // Transform it to a label and render it to HTML then back to JavaScript
    if (itemWithAction.getDescription() != null) {
      {
        // A description is rendered by the UI policy as a full form label with a documentation
        // pane, and the resulting HTML becomes the item's text.
        UIFormLabelSpec.DocumentationPane labelDocPane = new UIFormLabelSpec.DocumentationPane();
        labelDocPane.setDescription(itemWithAction.getDescription());
        UIFormLabelSpec label = new UIFormLabelSpec(labelDocPane, itemWithAction.getText());
        {
          // reset the RCA before adding html
          StringBuilder htmlStringBuilder = richComponentAppenderForJS.getHTMLStringBuilder();
          // Only the shared appender's HTML buffer is cleared, so getHTML afterwards returns just
          // this label; any HTML already in that buffer is discarded. Its JS content is not
          // touched here.
          htmlStringBuilder.delete(0, htmlStringBuilder.length());
          // add the label to the HTML
          builder
              .getManagerContext()
              .getUIPolicy()
              .addLabelFromLabelSpec(label, builder, richComponentAppenderForJS);
          // read back the rendered label
          text = richComponentAppenderForJS.getHTML();
        }
        // Specific treatment when content is rendered at server side and action is a location change
        if (menuAction instanceof MenuActionLink) {
          String url = ((MenuActionLink) menuAction).getUrl();
          // if the url is not empty transform to a javascript command to be rendered client side
          if (!StringUtils.isEmpty(url)) {
            menuAction =
                new MenuActionJavascriptCommand(
                    "window.location=\""
                        + TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(url)
                        + "\";");
          }
        }
      }
    }

    // Tooltip/Icon
    if (itemWithAction.getTooltip() != null || itemWithAction.getIcon() != null) {
      UIRichComponentAppender textWithTooltipOrIcon = new UIRichComponentAppender();
      textWithTooltipOrIcon.appendHTML("<span");
      if (itemWithAction.getTooltip() != null) {
        textWithTooltipOrIcon.appendSafeAttribute(
            "title", builder.getMessageLocalized(itemWithAction.getTooltip()));
      }
      textWithTooltipOrIcon.appendHTML(">");
      if (itemWithAction.getIcon() != null) {
        // Icon
        String cssClass = UICSSCatalog.BUTTON.ICON;
        if (itemWithAction.getIcon() instanceof UIButtonFontAwesomeIcon) {
          cssClass = cssClass + " " + UIButtonSpecBridge.getCssClass(itemWithAction.getIcon());
        }
        textWithTooltipOrIcon.appendHTML("<span");
        textWithTooltipOrIcon.appendSafeAttribute("class", cssClass);
        textWithTooltipOrIcon.appendHTML(">&nbsp;</span>");
      }
      // and text
      textWithTooltipOrIcon.appendHTML(text);
      textWithTooltipOrIcon.appendHTML("</span>");
      text = textWithTooltipOrIcon.getHTML();
    }

    // Toolbar
    List<UIButtonSpec> toolbar = MenuItemWithActionBridge.getToolbar(itemWithAction);
    // Each toolbar button is rendered into its own appender so its HTML can be embedded in the
    // item text. Its JS is moved into the shared appender, so the caller emits it together with
    // the rest of the menu's scripts.
    if (!toolbar.isEmpty()) {
      UIRichComponentAppender toolbarRichComponentAppender = new UIRichComponentAppender();

      toolbarRichComponentAppender.appendHTML("<span");
      toolbarRichComponentAppender.appendSafeAttribute(
          "class",
          UICSSCatalog.BUTTON.GROUP
              + " "
              + UICSSClasses.SMALL_FORM_BUTTONS
              + " "
              + UICSSConstants.TOOLBAR.MENU_ITEM_TOOLBAR);
      toolbarRichComponentAppender.appendHTML(">");

      for (UIButtonSpec toolbarButton : toolbar) {
        builder.addButtonInRCA(toolbarButton, toolbarRichComponentAppender);
      }

      toolbarRichComponentAppender.appendHTML("</span>");

      // Javascript
      richComponentAppenderForJS.appendJS(toolbarRichComponentAppender.getJS());

      // Text
      text =
          "<span class=\""
              + UICSSCatalog.BUTTON.MENU_FOR_MENU_BUTTONS
              + "\"><span class=\""
              + UICSSConstants.TOOLBAR.MENU_ITEM_LABEL
              + "\">"
              + text
              + "</span>"
              + toolbarRichComponentAppender.getHTML()
              + "</span>";
    }

    menuJSBuilder.add("text", text);

    // ------------ 2.URL Field ------------
    // ------------ 3.onClick Field ------------
    if (menuAction != null) {
      if (menuAction instanceof MenuActionLink) {
        MenuActionLink actionLink = (MenuActionLink) menuAction;
        menuJSBuilder.add("url", actionLink.getUrl());
        if (actionLink.getTarget() != null) {
          menuJSBuilder.add("target", actionLink.getTarget());
        }
      } else if (menuAction instanceof MenuActionJavascriptAdvanced) {
        MenuActionJavascriptAdvanced actionJavascript = (MenuActionJavascriptAdvanced) menuAction;
        if (actionJavascript.getId() != null) {
          menuJSBuilder.add("id", actionJavascript.getId());
        }
        JSObjectBuilder onclickBuilder =
            new JSObjectBuilder().addVariable("fn", actionJavascript.getFunctionName());
        menuJSBuilder.add("onclick", onclickBuilder);
      } else if (menuAction instanceof MenuActionJavascriptCommand) {
        MenuActionJavascriptCommand actionJavascript = (MenuActionJavascriptCommand) menuAction;
        JSObjectBuilder onclickBuilder = null;
        if (actionJavascript.hasConfirmationMessage()) {
          onclickBuilder =
              new JSObjectBuilder()
                  .addVariable("fn", "EBX_ButtonUtils.executeMenuItemJSCmdWithConfirm");
          // With a confirmation, obj is a two-element array: the command added through addSafe,
          // then the localized confirmation text.
          JSArrayBuilder objBuilder =
              new JSArrayBuilder()
                  .addSafe(actionJavascript.getCommand())
                  .add(builder.getMessageLocalized(actionJavascript.getConfirmationMessage()));
          onclickBuilder.add("obj", objBuilder);
        } else {
          onclickBuilder =
              new JSObjectBuilder()
                  .addVariable("fn", "EBX_ButtonUtils.executeMenuItemJSCmd")
                  .addSafe("obj", actionJavascript.getCommand());
        }
        menuJSBuilder.add("onclick", onclickBuilder);
      }
    }

    // ------------ 5.SubMenu Field ------------
    if (itemWithAction.getSubMenu() != null && !itemWithAction.getSubMenu().isEmpty()) {
      menuJSBuilder.add(
          "submenu",
          buildJSSubMenu(itemWithAction.getSubMenu(), richComponentAppenderForJS, builder));
    }

    // ------------ 6.Checked Field ------------
    if (itemWithAction.isChecked()) {
      menuJSBuilder.add("checked", true);
    }

    // ------------ 6.Disabled Field ------------
    if (itemWithAction.isDisabled()) {
      menuJSBuilder.add("disabled", true);
    }

    // ------------ 7.ClassName Field ------------
    if (itemWithAction.getIcon() != null
        && !(itemWithAction.getIcon() instanceof UIButtonFontAwesomeIcon)) {
      menuJSBuilder.add("classname", UIButtonSpecBridge.getCssClass(itemWithAction.getIcon()));
    }

    // ------------ 8.Additional display condition Field ------------
    String displayPredicate = MenuItemWithActionBridge.getDisplayPredicate(itemWithAction);
    if (StringUtils.isNotEmpty(displayPredicate)) {
      menuJSBuilder.add("displayPredicate", displayPredicate);
    }

    // ------------ 9.InitCallback Field ------------
    String jsInitCallback = MenuItemWithActionBridge.getJsInitCallback(itemWithAction);
    if (StringUtils.isNotEmpty(jsInitCallback)) {
      menuJSBuilder.add("initCallback", jsInitCallback);
    }

    return menuJSBuilder;
  }

  /**
   * Builds a flat array for one group's items. The group's title is not included here;
   * buildGroupTitles supplies titles separately.
   */
  private static JSArrayBuilder buildJSONMenuItemGroup(
      MenuItemGroup itemGroup,
      UIRichComponentAppender richComponentAppenderForJS,
      UIBuilder builder) {
    JSArrayBuilder itemBuilder = new JSArrayBuilder();
    for (MenuItemWithAction itemWithAction : itemGroup) {
      itemBuilder.add(
          UIButtonHelper.buildJSObjectMenuItemWithAction(
              itemWithAction, richComponentAppenderForJS, builder));
    }
    return itemBuilder;
  }

  /**
   * Visits groups in the same menu order as buildJSObjectMenu and adds exactly one entry per
   * group, with null for an untitled group. The i-th title therefore lines up with the i-th group
   * array. Other item kinds add nothing.
   */
  static JsonArray buildGroupTitles(Menu menu, DisplayPolicy displayPolicy) {
    JsonArrayBuilder builder = Json.createArrayBuilder();
    for (MenuItem item : menu) {
      if (item instanceof MenuItemGroup) {
        MenuItemGroup itemGroup = (MenuItemGroup) item;
        // Title
        if (itemGroup.getTitle() == null) {
          builder.addNull();
        } else {
          builder.add(displayPolicy.formatUserMessage(itemGroup.getTitle()));
        }
      }
    }
    return builder.build();
  }

  /**
   * Builds one JSON object per select item. An item is checked when its index equals
   * getSelectedIndex, so an index outside the item range leaves every item unchecked.
   */
  static JsonArray buildJSONMenuForJSActionSelect(
      UIButtonSpecJSActionSelect selectButton, UIBuilder builder) {
    JsonArrayBuilder menuBuilder = Json.createArrayBuilder();
    for (int i = 0; i < selectButton.getItems().length; i++) {
      menuBuilder.add(
          buildJSONMenuItemForJSActionSelect(
              selectButton.getItems()[i], selectButton.getSelectedIndex() == i, builder));
    }
    return menuBuilder.build();
  }

  /**
   * Each item carries two renderings of the same spec. buttonTextBuffer and buttonCssClass
   * describe the button's look once this item is chosen. itemTextBuffer is the text shown inside
   * the open menu. Both renderings use accessibility off.
   */
  private static JsonObject buildJSONMenuItemForJSActionSelect(
      UIButtonSpecJSAction buttonSpecJSAction, boolean isChecked, UIBuilder builder) {
    JsonObjectBuilder itemBuilder = Json.createObjectBuilder();
    // Js code + cssClass for button label (used when clicking on menu)
    StringBuilder buttonTextBuffer = new StringBuilder();
    // The button label and class are computed before the layout change below, so a pure-icon item
    // still shows as an icon on the button.
    appendResolvedLabel(buttonSpecJSAction, false, buttonTextBuffer, builder);
    String buttonCssClass = computeCssClass(buttonSpecJSAction);

    // If layout is pure icon, will be transformed in text + icon
    if (UIButtonSpecBridge.isPureIconLayout(buttonSpecJSAction)) {
      // Changing the layout to TEXT_AND_ICON_LEFT makes the menu rendering below show both icon
      // and text. The change is written onto the caller's spec object and stays there after this
      // method returns.
      buttonSpecJSAction.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_LEFT);
    }

    // Js code + cssClass for menu item text
    StringBuilder itemTextBuffer = new StringBuilder();
    itemTextBuffer.append("<span");
    itemTextBuffer
        .append(" class=\"")
        .append(UICSSCatalog.BUTTON.SELECT_BUTTON_ITEM_LABEL)
        .append("\"");
    // The tooltip is escaped for a double-quoted attribute because it is spliced directly into the
    // markup rather than added through an appender.
    if (buttonSpecJSAction.getTooltip() != null) {
      itemTextBuffer
          .append(" title=\"")
          .append(
              ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(
                  builder.getMessageLocalized(buttonSpecJSAction.getTooltip())))
          .append("\"");
    }
    itemTextBuffer.append(">");
    appendResolvedLabel(buttonSpecJSAction, false, itemTextBuffer, builder);
    itemTextBuffer.append("</span>");

    itemBuilder.add("text", itemTextBuffer.toString());

    // Assembled as a string with fn written as an unquoted function reference, so the result is
    // not valid JSON. It is stored as a plain JSON string value under onclick.
    StringBuilder onclickBuilder = new StringBuilder("{ ");
    onclickBuilder.append("\"fn\": EBX_ButtonUtils.selectAndExecuteMenuItemJSCmd,");
    onclickBuilder.append("\"obj\": [");
    // Label HTML, CSS class and command are escaped for an ECMAScript string literal because this
    // onclick text is JavaScript source, not JSON.
    onclickBuilder.append("\"" + StringEscapeUtils.escapeEcmaScript(buttonTextBuffer.toString()) + "\",");
    onclickBuilder.append("\"" + StringEscapeUtils.escapeEcmaScript(buttonCssClass) + "\",");
    onclickBuilder.append("\"" + StringEscapeUtils.escapeEcmaScript(buttonSpecJSAction.getJavaScriptCommand()) + "\"");
    onclickBuilder.append("]");
    onclickBuilder.append("}");
    itemBuilder.add("onclick", onclickBuilder.toString());

    // Is item checked ?
    if (isChecked) {
      itemBuilder.add("checked", true);
    }
    // Is item disabled ?
    if (buttonSpecJSAction.isDisabled()) {
      itemBuilder.add("disabled", true);
    }

    // Check for classname
    if (!StringUtils.isEmpty(UIButtonSpecBridge.getCssClass(buttonSpecJSAction))) {
      itemBuilder.add("classname", UIButtonSpecBridge.getCssClass(buttonSpecJSAction));
    }

    return itemBuilder.build();
  }

  /**
   * Only labels recognised by UIButtonConfigurableLabel are looked up, and the settings come from
   * the root session's ergonomic settings. Four labels are mapped to configured messages. A
   * recognised label outside those four, or any other label, is returned unchanged. The cast
   * requires the builder's manager context to be a ManagerContext.
   */
  private static UserMessage getConfigurableLabel(UserMessage label, UIBuilder builder) {
    if (UIButtonConfigurableLabel.contains(label)) {
      ManagerContext managerContext = (ManagerContext) builder.getManagerContext();
      MssErgonomicSettings settings =
          managerContext.getManagerContextInRootSession().getSessionSettings().getErgonomicSettings();

      if (label.equals(UIButtonConfigurableLabel.CLOSE)) return settings.getCloseButtonUserMessage();
      if (label.equals(UIButtonConfigurableLabel.REVERT)) return settings.getRevertButtonUserMessage();
      if (label.equals(UIButtonConfigurableLabel.SAVE_AND_CLOSE))
        return settings.getSaveAndCloseButtonUserMessage();
      if (label.equals(UIButtonConfigurableLabel.SAVE_AND_STAY))
        return settings.getSaveAndStayButtonUserMessage();
    }
    return label;
  }
}
