/*
 * Renders and wires up a model element selector widget: a hidden input holding the raw value, a
 * text input showing its label and icon, an optional empty button, a help button and a toggle that
 * opens the list. All markup and script are emitted inside one self-invoking JavaScript function,
 * in which doResponseJS creates the client widget under the container id that the buttons' actions
 * use. preValidate reads the posted value back, resolving it from a posted label when there is
 * one.
 */
package com.valbenia.manager.core.uicomponent.modelelement;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.modelelement.ExtraInfos;
import com.onwbp.core.ui.component.modelelement.UIBaseModelElementSelector;
import com.onwbp.core.ui.configuration.UIAbstractModelElementSelectorVC;
import org.apache.commons.text.StringEscapeUtils;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;

/**
 * Model Elements Selector Viewer &amp; Controler
 */
public final class UIModelElementSelectorManagerVC extends UIAbstractModelElementSelectorVC
{
  private final static String WIDGET_PREFIX = UICSSCatalog.globalPrefix + "mes_";
  private final static String CSS_INPUT_CTN = WIDGET_PREFIX + "input_ctn";
  private final static String CSS_INPUT_ICON = WIDGET_PREFIX + "icon";
  private final static String CSS_INPUT = WIDGET_PREFIX + "input";

  private final static String CSS_INPUT_ICONED = WIDGET_PREFIX + "iconed";
  private final static String CSS_INPUT_DIRTY = WIDGET_PREFIX + "dirty";
  private final static String CSS_INPUT_WITH_EMPTY_BUTT = WIDGET_PREFIX + "input_has_empty_button";
  private final static String CSS_INPUT_HELP_BUTT = WIDGET_PREFIX + "input_help";
  private final static String CSS_INPUT_HELP_BUTT_CTN = WIDGET_PREFIX + "input_help_ctn";
  /**
   * Help button ids are this prefix followed by the container id.
   */
  private final static String PREFIX_ID_INPUT_HELP = CSS_INPUT_HELP_BUTT + "_";

  private final static String CSS_HIDDEN = WIDGET_PREFIX + "hidden";

  /**
   * List toggle ids are this prefix followed by the container id.
   */
  private final static String PREFIX_ID_INPUT_LIST = WIDGET_PREFIX + "display_list_";
  public final static String CSS_PANE_BODY = WIDGET_PREFIX + "body";

  /**
   * Writes the container div, hidden and text inputs, empty button, help button, documentation
   * script, list toggle and widget script, in that order. The opening and closing JS lines wrap
   * every script added in between in one function scope, so each local var widget stays inside it.
   */
  protected void doResponse( UIBaseModelElementSelector component, UIBuilder builder)
  {
    builder.addJS_cr("(function() {");

    // A fresh id per call lets several selectors on one page each reach their own client widget.
    String containerId = builder.getNewUniqueId();
    // The text input's id is the form input name, which the hidden input also uses as its name
    // attribute.
    String labelId = component.getInputName();

    builder.add_cr().add("<div");
    builder.add(" id=\"").add(containerId).add("\"");
    builder.add(" class=\'").add(UICSSConstants.WORKSPACE.FORM.ISS_CONTAINER + " " + CSS_INPUT_CTN + "'");
    builder.add(">").add_cr();

    builder.add(("<input"));
    builder.add(" type=\"hidden\"");
    builder.add(" name=\"").add(component.getInputName()).add("\"");

    // The value is formatted unescaped first so that the label lookup and the null check see the
    // raw code; it is escaped for a double-quoted attribute only just before being written.
    String value = component.formatOccurrence(true, ValueToHTMLEscaping.NONE, builder);
    ExtraInfos valueInfos = component.getInfosAbout(value, builder);
    boolean isNullValue = component.isCodeForNull(value);
    // Empty covers both an empty string and the component's code for null.
    boolean isEmpty = StringUtils.isEmpty(value) || isNullValue;
    value = ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(value);
    builder.add(" value=\"").add(value).add("\"");
    builder.add("/>");

    ValueWrapper valueWrapper = builder.getValueWrapper(component);
    // Emptying is offered only when null is a proposed value and the path is not indexed.
    boolean enableEmptyButton =
        valueWrapper.shallProposeNullAsPossibleValues() && !valueWrapper.getPath().isIndexed();

    builder.add("<div class='" + CSS_INPUT_ICON + "'>" + valueInfos.getIcon() + "</div>");

    // Creates simple input HMTL tag (type=text)
    builder.add("<input");
    builder.add(" id=\"").add(labelId).add("\"");
    builder.add(" class=\'" + CSS_INPUT + " ");
    // With the empty button enabled, an empty value gets the not-defined text style and a
    // non-empty one gets the class that leaves room for the button; without it, only the null code
    // gets the not-defined style.
    if(enableEmptyButton)
    {
      if(isEmpty)
      {
        builder.add(UICSSClasses.TEXT.VALUE_ND);
      }
      else
      {
        builder.add(UICSSConstants.WORKSPACE.FORM.INPUT_WITH_EMPTY_BUTTON);
      }
    }
    else
    {
      if(isNullValue)
      {
        builder.add(UICSSClasses.TEXT.VALUE_ND);
      }
    }
    if(valueInfos.hasDocumentation())
    {
      builder.add(" ebx_InputWithHelpButton ");
    }
    if(StringUtils.isNotEmpty(valueInfos.getIcon()))
    {
      builder.add(" " + CSS_INPUT_ICONED + " ");
    }
    // Values the extra infos report as invalid get the dirty class, but empty values never do.
    if(!valueInfos.isValid() && (!isEmpty))
    {
      builder.add(" " + CSS_INPUT_DIRTY + " ");
    }
    if(enableEmptyButton && !isEmpty)
    {
      builder.add(" " + CSS_INPUT_WITH_EMPTY_BUTT + " ");
    }
    builder.add("'");
    builder.add(" type='text' ");
    // A null value shows the component's custom null message when one is set, otherwise the common
    // value-null message, in place of a label.
    if(!isNullValue)
    {
      builder.addSafeAttribute("value", valueInfos.getLabel());
    }
    else
    {
      UserMessage customNullValueMessage = component.getCustomNullValueMessage();
      builder.addSafeAttribute("value", customNullValueMessage != null
          ? customNullValueMessage : CommonMessages.get_Adaptation_Node_ValueNull());
    }
    builder.add(" autocomplete='off' spellcheck='false' ");
    builder.add("/>");

    // Adding "set this field empty" button HTML and JS
    String getWidget =
        "var widget = EBX_ModelElementSelector_Registry.GetWidget(\"" + containerId + "\");";
    if(enableEmptyButton)
    {
      UIButtonSpecJSAction emptyFieldButton =
          new UIButtonSpecJSAction(CommonMessages.get_Adaptation_Node_SetFieldEmpty(),
              getWidget + "widget.setToNull();");
      emptyFieldButton.setId(containerId + UIComponentChangingValue.EMPTY_SUFFIX);
      emptyFieldButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      emptyFieldButton.setButtonIcon(UIButtonIcon.EMPTY);
      String emptyButtonCSSClass = UICSSConstants.WORKSPACE.FORM.EMPTY_BUTTON_FOR_INPUT;
      // An empty value still gets the button, but with the hidden class added.
      if(isEmpty)
      {
        emptyButtonCSSClass =
            emptyButtonCSSClass + " " + UICSSConstants.WORKSPACE.FORM.EMPTY_BUTTON_HIDDEN;
      }
      emptyFieldButton.setCssClass(emptyButtonCSSClass);
      emptyFieldButton.setExcludedFromTabFocus(true);
      emptyFieldButton.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
      builder.addButton(emptyFieldButton);
    }

    // Button to show/hide documentation
    String containerClasses = CSS_INPUT_HELP_BUTT_CTN + " ";
    // The help button is always written; without documentation its label container gets the hidden
    // class.
    if(!valueInfos.hasDocumentation())
    {
      containerClasses += CSS_HIDDEN + " ";
    }

    builder.add("<label class=\'" + containerClasses + "\'>");
    UIButtonSpecJSAction helpButton = new UIButtonSpecJSAction(UiMessages.get_Label_ShowDetails(),
        getWidget + "widget.onClickInputHelp()");
    helpButton.setCssClass(CSS_INPUT_HELP_BUTT + " " + UICSSCatalog.LABEL_DOC_BUTTON);
    helpButton.setRelief(UIButtonRelief.FLAT);
    helpButton.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
    helpButton.setId(PREFIX_ID_INPUT_HELP + containerId);
    helpButton.setExcludedFromTabFocus(true);
    builder.addButton(helpButton);
    builder.add("</label>");

    if(valueInfos.hasDocumentation())
    {
      builder.addJS("EBX_NodeDocumentation.docPanels['" + containerId + "'] =");
      // Replaces each &quot; with \" before the documentation infos are written into the
      // JavaScript.
      builder.addJS_cr(valueInfos.getUrlInfos(builder).toString().replaceAll("&quot;", "\\\\\"") + ";");
    }

    // Button to open the list
    UIButtonSpecJSActionToggle showListButton =
        new UIButtonSpecJSActionToggle(ComponentsMessages.get_Enumeration_OpenDropDownList(),
            getWidget + "widget.onClickOpenList();", getWidget + "widget.onClickCloseList();");
    showListButton.setId(PREFIX_ID_INPUT_LIST + containerId);
    showListButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    showListButton.setCssClass(UICSSConstants.WORKSPACE.FORM.DROP_DOWN_BUTTON);
    showListButton.setExcludedFromTabFocus(true);
    showListButton.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
    builder.addButton(showListButton);

    builder.add_cr().add("</div>");

    doResponseJS(containerId, labelId, valueInfos, component, builder);

    builder.addJS_cr("})();");
  }

  /** Adds some JS code on the page, necessary for this widget to operate correctly */
  private void doResponseJS(String containerId, String labelId, ExtraInfos valueInfo,
      UIBaseModelElementSelector component, UIBuilder builder)
  {
    // The client widget receives the form node path derived from the component's basic aspect
    // path, in formatted string form.
    String resolvedPath = _PathServices.getFormNodePath(component.getBasicAspectPath()).format();
    // Passed as the literal null when there is no documentation; otherwise the URL infos go in raw
    // as a script expression, with each &quot; turned into an escaped double quote.
    String infos = "null";
    if(valueInfo.hasDocumentation())
    {
      infos = valueInfo.getUrlInfos(builder).toString().replaceAll("&quot;", "\\\\\"");
    }

    int ajaxComponentIndex = builder.addAjaxComponent(component);

    // JS creation of widget
    builder.addJS_cr("  var widget = EBX_ModelElementSelector_Registry.CreateWidget(")
        .addJS_cr("'" + containerId + "',")
        .addJS_cr("'" + labelId + "',")
        .addJS_cr("'" + resolvedPath + "',")
        .addJS_cr(infos + ", ")
        .addJS_cr(component.isAjaxPrevalidating() + ",")
        .addJS_cr(ajaxComponentIndex + ");");
    if(component.getCustomNullValueMessage() != null)
    {
      String nullLabel =
          component.getCustomNullValueMessage().formatMessage(builder.getLocale());
      // The localized label is escaped for an ECMAScript string literal before being placed
      // between double quotes.
      String encodedNullLabel = StringEscapeUtils.escapeEcmaScript(nullLabel);
      builder.addJS_cr("widget.setCustomNullValueLabel(\"" + encodedNullLabel + "\");");
    }

    component.addExtraJS(builder);

    Path path = component.getBasicAspectPath();
    // Sub-terminal and decorator declarations are added only when the widget does not enable its
    // own JS form node; the editor, Ajax and binding declarations are added in every case.
    if(!component.getWidget().isJSFormNodeEnabled())
    {
      builder.addJS(JavaScriptFormNodesRegistery.buildJSFormNodeSubTerminalRaw(path, component
          .getInputName()));
      builder.addJS(JavaScriptFormNodesRegistery.buildJSDecoratorIdForNode(path, containerId));
    }
    builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(path,
        "EBX_MES_FormNodeEditor"));
    builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, component));
    builder.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(labelId, path));
  }

  /**
   * Reads the posted value under the input name and a label under that name with _label appended.
   * When a label is present, the value is first resolved from both; otherwise the posted value,
   * possibly null, is prevalidated as it is.
   */
  protected void preValidate( UIBaseModelElementSelector component, UIBuilder builder,
      ValidationContext context)
  {
    String name = component.getInputName();
    String id = builder.getOptionalRequestParameterValue(name);
    String label = builder.getOptionalRequestParameterValue(name + "_label");

    if(label != null)
    {
      id = component.resolveValueForPrevalidation(id, label, builder, context);
      builder.preValidate(component, id, context);
    }
    else
    {
      builder.preValidate(component, id, context);
    }
  }
}
