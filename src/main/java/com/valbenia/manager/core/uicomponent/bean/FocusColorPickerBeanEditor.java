/*
 * Renders a color field as a small box whose border takes the field's color, in display, edit and
 * null modes. When the field has no value, the color comes from the value at the configured
 * default path. Edit and null modes fall back further to "#FFFFFF". Edit mode writes the preview
 * box and a JavaScript parameter entry, then adds a color picker whose change callbacks receive
 * the same preview id. Setting a default path also changes the null and set messages, and in that
 * case validateInput turns empty input into null.
 */
package com.valbenia.manager.core.uicomponent.bean;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIColorPicker;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

public final class FocusColorPickerBeanEditor extends UIBeanEditor {

  /**
   * Relative path of the fallback value, parsed with Path.parse each time it is used. When it is
   * null, null rendering and the messages come from the superclass.
   */
  private String defaultValuePath;

  @Override
  public void addForDisplay(UIResponseContext aResponse) {
    Object colorValue = aResponse.getValue();
    if (colorValue == null) {
      // Display mode has only the default-path fallback and no white fallback.
      colorValue = aResponse.getValue(Path.parse(this.defaultValuePath));
    }
    addPreviewColor(colorValue.toString(), null, aResponse);
  }

  @Override
  public void addForEdit(UIResponseContext aResponse) {
    // For a web name "x" this gives "xpreviewColor". That id is the preview div's id, the
    // JavaScript map key, the picker's panel context and the callback argument, so all of them
    // point at the same element.
    final String previewColorId = aResponse.getWebName() + "previewColor";

    Object colorValue = aResponse.getValue();
    if (colorValue == null && this.defaultValuePath != null) {
      colorValue = aResponse.getValue(Path.parse(this.defaultValuePath));
    }
    if (colorValue == null) {
      // Last fallback, so the preview always gets a border color even without a default path.
      colorValue = "#FFFFFF";
    }

    addPreviewColor(colorValue.toString(), previewColorId, aResponse);

    JsonObjectBuilder parametersObj = Json.createObjectBuilder();
    parametersObj.add("previewColorId", previewColorId);
    // Sends the field's own prefixed and formatted path to the client script along with the
    // preview id.
    parametersObj.add("borderColorPath", aResponse.getPrefixedPath(aResponse.getPathInAdaptation()).format());

    // Adds an entry keyed by the preview id to a global JavaScript map. The two update functions
    // registered below are called with that same id.
    aResponse.addJS("EBX_COLOR_PICKER_BEAN_EDITOR_PARAMETERS_MAP[\"")
        .addJS(previewColorId)
        .addJS("\"] = ")
        .addJS(parametersObj.build().toString())
        .addJS(";");

    // Path.SELF binds the picker to this field. The after-change and while-change actions both get
    // the preview id.
    UIColorPicker focusColorPicker = aResponse.newColorPicker(Path.SELF);
    focusColorPicker.setPanelContext(previewColorId);
    focusColorPicker.setActionOnAfterValueChanged(
        JsFunctionCall.on("ebx_colorPickerBeanEditor_updatePreview", previewColorId));
    focusColorPicker.setActionWhileValueChange(JsFunctionCall.on("ebx_colorPickerBeanEditor_updatePreview_borderColor", previewColorId));
    aResponse.addWidget(focusColorPicker);
  }

  @Override
  public void addForNull(final UIResponseContext aResponse) {
    if (this.defaultValuePath == null) {
      super.addForNull(aResponse);
    } else {
      // Shows the default value's color and then the default node's label, so the reader sees
      // which value applies while the field is null.
      SchemaNode defaultValueNode = aResponse.getNode(Path.parse(this.defaultValuePath));
      Object colorValue = aResponse.getValue(Path.parse(this.defaultValuePath));
      if (colorValue == null) {
        colorValue = "#FFFFFF";
      }
      addPreviewColor(colorValue.toString(), null, aResponse);

      // Just add default value node label
      aResponse.add("<span class=\"").add(UICSSClasses.TEXT.VALUE_ND).add("\">");
      DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(aResponse);
      aResponse.add(displayPolicy.getSchemaNodeLabelOrName(defaultValueNode));
      aResponse.add("</span>");
    }
  }

  /**
   * Writes a 50x20 inline-block div with a 2px solid border in the given color. The id attribute
   * appears only when previewColorId is non-null, so display and null previews carry no id.
   */
  private void addPreviewColor(String borderColor, String previewColorId, final UIResponseContext aResponse) {
    aResponse.add("<div");
    if (previewColorId != null) {
      aResponse.add(" id=\"").add(previewColorId).add("\"");
    }
    aResponse.add(" style=\"");
    aResponse.add("display: inline-block;");
    aResponse.add(" margin-right: 5px;");
    aResponse.add(" height: 20px;");
    aResponse.add(" line-height: 20px;");
    aResponse.add(" text-align: center;");
    aResponse.add(" font-style: normal;");
    aResponse.add(" width: 50px;");
    aResponse.add(" border:2px solid ").add(borderColor.toString()).add(";");
    aResponse.add(" border-radius:4px;");
    aResponse.add("\"");
    aResponse.add(">&nbsp;</div>");
  }

  public String getDefaultValuePath() {
    return this.defaultValuePath;
  }

  /**
   * Uses a custom message only when a default path is configured.
   */
  @Override
  public UserMessage getMessageForSettingNull(UIResponseContext aResponse) {
    if (this.defaultValuePath == null) {
      return super.getMessageForSettingNull(aResponse);
    } else {
      return ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_UiBean_SetNull();
    }
  }

  /**
   * Same rule as the null message: the custom text is used only when a default path is set.
   */
  @Override
  public UserMessage getMessageForSettingValue(UIResponseContext aResponse) {
    if (this.defaultValuePath == null) {
      return super.getMessageForSettingValue(aResponse);
    } else {
      return ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_UiBean_SetValue();
    }
  }

  public void setDefaultValuePath(String defaultValuePath) {
    this.defaultValuePath = defaultValuePath;
  }

  @Override
  public void validateInput(UIRequestContext aRequest) {
    if (defaultValuePath != null) {
      // Assumes the submitted value is a String. An empty one is stored as null, so the field
      // falls back to the default path before the superclass validation runs.
      String value = (String) aRequest.getValue();
      if (StringUtils.isEmpty(value)) {
        aRequest.getValueContext().setNewValue(null);
      }
    }
    super.validateInput(aRequest);
  }
}
