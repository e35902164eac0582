/*
 * Renders an editable color field as one fixed-width container holding a text input, a preview
 * swatch and a toggle button that opens the client-side color picker. doResponse first calls
 * initColorPickerVariables, which fills the instance fields with the input name, two fresh unique
 * ids, the escaped value, the widget path and the widget when it is an MdwColorPicker. The three
 * part renderers then read those fields in order, so the ids written into the markup match the ids
 * passed to the JavaScript calls.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIColorPickerComponent;
import com.onwbp.core.ui.configuration.UIColorPickerDefaultVC;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.base.JsFunctionCallUtils;
import com.valbenia.ui.form.internal.MdwColorPicker;
import com.valbenia.ui.form.internal.MdwWidget;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

/**
 * Specialization of {@link UIColorPickerDefaultVC} to customize the appearance of the UIComponent
 * 
 */
public final class UIColorPickerManagerVC extends UIColorPickerDefaultVC
{

  /** Width of the color picker input, in pixels. */
  private static final int COLOR_PICKER_INPUT_WIDTH = 58 + 58;

  /**
   * These fields are rewritten at the start of each doResponse and read by the part renderers, so
   * they hold state only for the render in progress.
   */
  private String buttonId;
  private String inputId;
  private String colorPickerValue;
  private String previewColorId;
  private Path fullPath;
  /**
   * Stays null when the widget is not an MdwColorPicker; then no custom preview action is sent and
   * the picker context falls back to the preview id.
   */
  private MdwColorPicker colorPickerWidgetOrNull;

  @Override
  protected final void doResponse(UIColorPickerComponent component, UIBuilder builder)
  {
    // Must run before the parts, which read the ids and value it stores.
    initColorPickerVariables(component, builder);

    builder.add("<div class='ebx_ColorPickerPreview_container' ");
    // The container gets the same width as the input, 58 + 58 = 116 px.
    builder.addSafeAttribute("style", "width:" + String.valueOf(COLOR_PICKER_INPUT_WIDTH) + "px;");
    builder.add(">");

    doResponseTextInputPart(component, builder);
    doResponsePreviewPart(component, builder);
    doResponseButtonPart(component, builder);

    builder.add("</div>");
  }

  private void initColorPickerVariables(UIColorPickerComponent component, UIBuilder builder)
  {
    this.inputId = component.getInputName();
    // Fresh ids per render keep several pickers on one page from sharing button or preview ids.
    this.buttonId = builder.getNewUniqueId();
    // The value is escaped for a double-quoted attribute and reused both as the input value and as
    // the preview background color.
    this.colorPickerValue =
      component.formatOccurrence(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES, builder);
    this.previewColorId = builder.getNewUniqueId();
    this.fullPath = component.getWidget().getPath();
    if (MdwColorPicker.class.isInstance(component.getWidget()))
    {
      this.colorPickerWidgetOrNull = ((MdwColorPicker) component.getWidget());
    }
    else
    {
      this.colorPickerWidgetOrNull = null;
    }
  }

  private void doResponseTextInputPart(UIColorPickerComponent component, UIBuilder builder)
  {
    MdwWidget colorPickerWidget = component.getWidget();
    builder.add("<").add("input");
    builder.addSafeAttribute("type", "text");

    String cssClass = UICSSConstants.WIDGETS.COLOR_PICKER.INPUT;
    if (colorPickerWidget.isJSFormNodeEnabled())
    {
      // With JS form nodes enabled, the extra class lets the form presenter listen to value input
      // on this field.
      cssClass =
        cssClass + " " + UICSSConstants.WORKSPACE.FORM.FORMPRESENTER_LISTEN_ONVALUEINPUT;
    }
    builder.addSafeAttribute("class", cssClass);
    builder.addSafeAttribute("name", this.inputId);
    builder.addSafeAttribute("id", this.inputId);
    builder.addSafeAttribute("value", this.colorPickerValue);
    builder.addSafeAttribute("maxlength", 7);
    builder.addSafeAttribute("style", "width:" + String.valueOf(COLOR_PICKER_INPUT_WIDTH) + "px;");
    // onchange only refreshes the swatch, while onkeyup below also passes the widget's custom
    // action.
    builder.addSafeAttribute("onchange", "EBX_ColorPicker.updatePreviewForWidget(this.value," + " \""
      + this.previewColorId + "\");");

    JsFunctionCall actionWhileValueChange = null;
    // The literal text null is passed to the key-up handler when there is no custom action, so the
    // script always gets a third argument.
    String actionWhileValueChangeJSONStr = "null";
    if (this.colorPickerWidgetOrNull != null)
    {
      actionWhileValueChange = this.colorPickerWidgetOrNull.getActionWhileValueChange();
    }
    if (actionWhileValueChange != null)
    {
      actionWhileValueChangeJSONStr =
        JsFunctionCallUtils.toJsonObject(actionWhileValueChange).toString();
    }
    builder.addSafeAttribute(
      "onkeyup",
      "EBX_ColorPicker.updatePreviewForWidgetKeyUp(this.value," + " \""
        + this.previewColorId + "\", " + actionWhileValueChangeJSONStr + ");");
    builder.add(" />");

    // Without JS form node support, the sub-terminal and decorator id are registered here against
    // the full widget path. The editor declaration and bindings that follow are always emitted,
    // keyed by the basic aspect path.
    if (!component.getWidget().isJSFormNodeEnabled())
    {
      builder.addJS(JavaScriptFormNodesRegistery.buildJSFormNodeSubTerminalRaw(this.fullPath,
        component.getInputName()));
      builder.addJS(JavaScriptFormNodesRegistery.buildJSDecoratorIdForNode(this.fullPath, this.inputId));
    }
    final Path path = component.getBasicAspectPath();
    builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(path,
      "EBX_FormNodeEditor_ColorPicker"));
    builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorArgumentsForNode(path, "\""
      + this.previewColorId + "\""));
    builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, component));
    builder.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(this.inputId, path));
  }

  private void doResponsePreviewPart(UIColorPickerComponent component, UIBuilder builder)
  {
    builder.add("<div");
    builder.addSafeAttribute("id", this.previewColorId);
    builder.addSafeAttribute("class",
      UICSSConstants.WIDGETS.COLOR_PICKER.PREVIEW);
    // The background style is written only for a non-empty value, so an empty field shows the
    // swatch with only its CSS class styling.
    if (StringUtils.isNotEmpty(this.colorPickerValue))
    {
      builder.addSafeAttribute("style", "background-color: "
        + this.colorPickerValue.toString() + ";");

    }
    builder.add(">");
    // The non-breaking space keeps the swatch div from being empty.
    builder.add("&nbsp;");
    builder.add("</div>");
  }

  private void doResponseButtonPart(UIColorPickerComponent component, UIBuilder builder)
  {
    // The preview id is the default context; an MdwColorPicker replaces it with its panel context,
    // which may be null.
    String context = this.previewColorId;
    JsFunctionCall whileValueChange = null;
    if (this.colorPickerWidgetOrNull != null)
    {
      context = this.colorPickerWidgetOrNull.getPanelContext();
      whileValueChange = this.colorPickerWidgetOrNull.getActionWhileValueChange();
    }
    final JsonObjectBuilder displayFromWidgetSpec = Json.createObjectBuilder();

    displayFromWidgetSpec.add("path", this.fullPath.format());
    displayFromWidgetSpec.add("previewColorId", this.previewColorId);
    displayFromWidgetSpec.add("buttonId", this.buttonId);
    // A null context or action is left out of the JSON rather than written as null. For example,
    // with neither set, the spec holds only path, previewColorId and buttonId.
    if (context != null)
    displayFromWidgetSpec.add("context", context);
    if (whileValueChange != null)
    displayFromWidgetSpec.add("customPreviewEvent",
      JsFunctionCallUtils.toJsonObject(whileValueChange));

    // The toggle runs the first script to show the picker with this spec and the second to hide
    // it.
    final UIButtonSpecJSActionToggle colorPickerToggleButton =
      new UIButtonSpecJSActionToggle(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_ColorPicker(),
        "EBX_ColorPicker.displayFromWidget(" + displayFromWidgetSpec.build().toString() + ");",
        "EBX_ColorPicker.hide();");

    // The id must equal the buttonId sent in the spec so the script can find this button.
    colorPickerToggleButton.setId(this.buttonId);

    colorPickerToggleButton.setCssClass(UICSSConstants.WIDGETS.COLOR_PICKER.BUTTON);
    colorPickerToggleButton.setButtonIcon(UIButtonIcon.COLOR_PICKER);
    colorPickerToggleButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    colorPickerToggleButton.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
    colorPickerToggleButton.setExcludedFromTabFocus(true);
    builder.addButton(colorPickerToggleButton);
  }
}
