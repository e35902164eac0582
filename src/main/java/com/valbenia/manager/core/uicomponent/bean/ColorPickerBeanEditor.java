/*
 * Renders a string node as a colour picker with a small preview swatch, and turns empty input back
 * into null when a default path is set. Display, edit and null rendering each work out a text
 * colour and an optional border colour, then draw the swatch through addPreviewColor. Edit mode
 * also writes a JSON parameter map into a page-level JavaScript object keyed by the preview
 * element id. It then adds the main picker, optional brightness, text-colour and border widgets,
 * and a reset button, and every callback receives that same id. All configuration fields are
 * optional, are set through bean setters before rendering, and are only read afterwards.
 */
package com.valbenia.manager.core.uicomponent.bean;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.ColorUtils;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIColorPicker;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

import java.util.Date;
import java.util.Random;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

/**
 * <p>
 * A specialized {@link UIBeanEditor} allowing a user to edit a single value node of
 * type <I>string</I> by choosing a color.<br>
 * Uses the {@link UIColorPicker} widget to let the user choose the color.<br>
 * Displays a sample rectangle using the user's selection.
 * </p>
 * <p>
 * This UIBeanEditor supports the following parameters:
 * </p>
 * <ul>
 * <li>defaultValuePath - optional - path of the default value for this node</li>
 * <li>mixWithDefaultValue_color - optional - hexadecimal RGB color to mix with the default value - if null then nothing is added after the default value</li>
 * <li>mixWithDefaultValue_colorName - optional - displayed name for the mixWithDefaultValue_color - example "Blue", "Red", "Yellow"...</li>
 * <li>mixWithDefaultValue_percent - optional - proportion of mixWithDefaultValue_color to mix into the default value</li>
 * <li>includeBrightnessPath - optional - path to the brightness child node</li>
 * <li>includeBorderPath - optional - path to a child node holding the color of a border</li>
 * <li>includeTextColorPath - optional - path to a child node holding the color of a text on top of this color</li>
 * <li>recommendedBrightness - if there is a recommended brightness - possible values are null or "dark". If dark is set, the recommended brightness
 * has priority of the value of the brightness in the table. 
 * </ul>
 */
public final class ColorPickerBeanEditor extends UIBeanEditor
{
    /**
     * Compared with equals against recommendedBrightness, both in this editor and in the bean spec
     * of the default-value node read by addForNull, so the match is case-sensitive.
     */
    public static final String RECOMMENDED_BRIGHTNESS_DARK = "dark";
    public static final String DARK_TEXT_COLOR = "#000000";
    public static final String MEDIUM_TEXT_COLOR = "#808080";
    public static final String LIGHT_TEXT_COLOR = "#FFFFFF";

    /**
     * The path of the default value, another node in the table or dataspace
     */
    private String defaultValuePath;
    /**
     * Another hexadecimal RGB color to mix with the default value
     * If not set nothing will be added to the default value
     */
    private String mixWithDefaultValue_color;
    /**
     * The displayed name for another hexadecimal RGB color to mix with the default value
     * example "Blue", "Red", "Yellow"...
     */
    private String mixWithDefaultValue_colorName;
    /**
     * Optional proportion of mixWithDefaultValue_color to mix into the default value
     */
    private float mixWithDefaultValue_percent = 0;
    /**
     * Optional path holding brightness to display the correct default color
     */
    private String includeBrightnessPath;
    /**
     * Path string of a sibling node whose value, when non-null, is drawn as a one-pixel border
     * around the swatch and gets its own picker in edit mode.
     */
    private String includeBorderPath;
    /**
     * Path string of a node holding the swatch text colour; computeTextColor uses it only when
     * neither recommendedBrightness nor the brightness node picks a colour.
     */
    private String includeTextColorPath;
    /**
     * Only the exact value RECOMMENDED_BRIGHTNESS_DARK has an effect: it forces the text colour to
     * "#FFFFFF" ahead of every other rule; any other value acts like null.
     */
    private String recommendedBrightness;

    /**
     * Read-only rendering: draws only the swatch, with no id, widgets or script, because nothing
     * on the page updates it.
     */
    @Override
    public void addForDisplay(UIResponseContext aResponse)
    {
        // Each configured path string is parsed again on every call; an unset path stays null, and
        // computeTextColor and the border check skip null paths.
        Path includeBrightnessPathParsed = null;
        if(includeBrightnessPath != null)
        {
            includeBrightnessPathParsed = Path.parse(includeBrightnessPath);
        }
        Path includeBorderPathParsed = null;
        if(includeBorderPath != null)
        {
            includeBorderPathParsed = Path.parse(includeBorderPath);
        }
        Path includeTextColorPathParsed = null;
        if(includeTextColorPath != null)
        {
            includeTextColorPathParsed = Path.parse(includeTextColorPath);
        }

        // Fallback text colour, returned unchanged by computeTextColor when no rule below matches.
        String textColor = "#000000";
        textColor = computeTextColor(aResponse, includeBrightnessPathParsed, includeTextColorPathParsed, textColor);
        
        String borderColor = null;
        // The border is drawn only when the path is configured and the node currently holds a
        // value; otherwise addPreviewColor gets null and adds no border style.
        if(this.includeBorderPath != null && aResponse.getValue(includeBorderPathParsed) != null) {
            borderColor = aResponse.getValue(includeBorderPathParsed).toString();
        }

        // A null edited value is drawn as "#FFFFFF" inside addPreviewColor; the null id means the
        // div gets no id attribute.
        addPreviewColor(aResponse.getValue(), textColor, borderColor, null, aResponse);
    }

	/**
	 * Returns the first matching rule in priority order: dark recommendation gives "#FFFFFF", a
	 * medium brightness value gives MEDIUM_TEXT_COLOR, a light brightness value gives
	 * LIGHT_TEXT_COLOR, then any set text-colour node value. For example, brightness light
	 * together with a text-colour node holding "#123456" yields LIGHT_TEXT_COLOR, because the
	 * brightness rules are checked first.
	 */
	private String computeTextColor(UIResponseContext aResponse, Path includeBrightnessPathParsed,
			Path includeTextColorPathParsed, String textColor) {
		//get the correct brightness for FOREGROUND and BACKGROUND colors
        if (this.recommendedBrightness != null && this.recommendedBrightness.equals(RECOMMENDED_BRIGHTNESS_DARK))
        {
            textColor = "#FFFFFF";
        }
        else if(includeBrightnessPathParsed != null && aResponse.getValue(includeBrightnessPathParsed) != null && aResponse.getValue(includeBrightnessPathParsed).equals(ManagerConstants.BRIGHTNESS_MEDIUM))
        {
            textColor = MEDIUM_TEXT_COLOR;
        }
        else if(includeBrightnessPathParsed != null && aResponse.getValue(includeBrightnessPathParsed) != null && aResponse.getValue(includeBrightnessPathParsed).equals(ManagerConstants.BRIGHTNESS_LIGHT))
        {
            textColor = LIGHT_TEXT_COLOR;
        }
        else if(includeTextColorPathParsed != null && aResponse.getValue(includeTextColorPathParsed) != null)
        {
            // Any non-null value is passed through toString, so whatever string the text-colour
            // node holds goes into the CSS as is.
            textColor = aResponse.getValue(includeTextColorPathParsed).toString();
        }
		// Returns the caller's fallback when no branch matched, such as a brightness value that is
		// neither medium nor light and no text-colour node value.
		return textColor;
	}

    /**
     * Edit rendering: swatch first, then the JavaScript parameter map, then the main picker, then
     * the optional brightness, text-colour and border widgets, and last the reset button when the
     * node has a default.
     */
    @Override
    public void addForEdit(UIResponseContext aResponse)
    {
        // One id per edited node; it is used as the swatch div id, the key of the script map
        // entry, the panel context of every picker and the argument of every callback, so all of
        // these must stay equal.
        String previewColorId = aResponse.getWebName()+"previewColor";

        // Unlike display mode, the schema nodes are looked up too. Later steps add a widget or a
        // map entry only when the path both parses and resolves to a node.
        Path includeBrightnessPathParsed = null;
        SchemaNode includeBrightnessNode = null;
        if(includeBrightnessPath != null)
        {
            includeBrightnessPathParsed = Path.parse(includeBrightnessPath);
            includeBrightnessNode = aResponse.getNode(includeBrightnessPathParsed);
        }
        Path includeBorderPathParsed = null;
        SchemaNode includeBorderNode = null;
        if(includeBorderPath != null)
        {
            includeBorderPathParsed = Path.parse(includeBorderPath);
            includeBorderNode = aResponse.getNode(includeBorderPathParsed);
        }
        Path includeTextColorPathParsed = null;
        SchemaNode includeTextColorNode = null;
        if(includeTextColorPath != null)
        {
            includeTextColorPathParsed = Path.parse(includeTextColorPath);
            includeTextColorNode = aResponse.getNode(includeTextColorPathParsed);
        }

        String textColor = "#000000";
        textColor = computeTextColor(aResponse, includeBrightnessPathParsed, includeTextColorPathParsed,
				textColor);
        
        String borderColor = null;
        // Same rule as in display mode; the extra null check on the parsed path keeps getValue
        // from receiving a null path.
        if(includeBorderPathParsed != null && this.includeBorderPath != null && aResponse.getValue(includeBorderPathParsed) != null) {
            borderColor = aResponse.getValue(includeBorderPathParsed).toString();
        }

        addPreviewColor(aResponse.getValue(), textColor, borderColor, previewColorId, aResponse);

        //Parameters for the JavaScript parameter map
        JsonObjectBuilder parametersObj = Json.createObjectBuilder();
        // The client script receives the preview id and the prefixed path of the edited node as
        // formatted strings.
        parametersObj.add("previewColorId", previewColorId);
        parametersObj.add("mainColorPath", aResponse.getPrefixedPath(aResponse.getPathInAdaptation()).format());
        // JsonObjectBuilder rejects null values, so each default entry is added only when the
        // matching node declares a default.
        Object defaultValue = aResponse.getNode().getDefaultValue();
        if (defaultValue != null)
        {
            parametersObj.add("defaultMainColorValue", defaultValue.toString());
        }
        if(includeBrightnessNode != null)
        {
            // Each optional node contributes its prefixed path and, when it has one, its default;
            // the reset script can restore only the values listed here.
            parametersObj.add("brightnessPath", aResponse.getPrefixedPath(includeBrightnessPathParsed).format());
            if (includeBrightnessNode.getDefaultValue() != null) {
                parametersObj.add("defaultBrightnessValue", includeBrightnessNode.getDefaultValue().toString());
            }
        }
        if(includeTextColorNode != null)
        {
            parametersObj.add("textColorPath", aResponse.getPrefixedPath(includeTextColorPathParsed).format());
            if (includeTextColorNode.getDefaultValue() != null) {
                parametersObj.add("defaultTextColorValue", includeTextColorNode.getDefaultValue().toString());
            }
        }
        if(includeBorderNode != null)
        {
            parametersObj.add("borderColorPath", aResponse.getPrefixedPath(includeBorderPathParsed).format());
            if (includeBorderNode.getDefaultValue() != null) {
                parametersObj.add("defaultBorderColorValue", includeBorderNode.getDefaultValue().toString());
            }
        }
        // Emits one assignment statement into the page-level map, keyed by preview id, with the
        // built JSON object as its value.
        aResponse.addJS("EBX_COLOR_PICKER_BEAN_EDITOR_PARAMETERS_MAP[\"").addJS(previewColorId).addJS("\"] = ").addJS(parametersObj.build().toString()).addJS(";");

        // Path.SELF binds this picker to the edited node itself. The after-change hook refreshes
        // the whole preview, and the while-changing hook calls a separate function, both with the
        // same preview id.
        UIColorPicker mainColorPicker = aResponse.newColorPicker(Path.SELF);
        mainColorPicker.setPanelContext(previewColorId);
        mainColorPicker.setActionOnAfterValueChanged(JsFunctionCall.on("ebx_colorPickerBeanEditor_updatePreview",previewColorId));
        mainColorPicker.setActionWhileValueChange(JsFunctionCall.on("ebx_colorPickerBeanEditor_updatePreview_backgroundColor",previewColorId));
        aResponse.addWidget(mainColorPicker);

        // The display policy supplies the label or name shown beside each optional widget.
        DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(aResponse);
        // The brightness widget is a radio group inside a bordered inline span; its label's for
        // attribute uses the same web name the framework gives the group's path.
        if(includeBrightnessPathParsed != null && includeBrightnessNode != null)
        {
            aResponse.add("<span style=\"margin-left: 5px; display: inline-table;\">");
            aResponse.startBorder(false);
            String brightnessId = aResponse.getWebNameForPath(includeBrightnessPathParsed);
            aResponse.add("<label");
            aResponse.add(" for=\"").add(brightnessId).add("\"");
            aResponse.add(" style=\"margin: 1px 5px;\"");
            aResponse.add(">");
            aResponse.add(displayPolicy.getSchemaNodeLabelOrName(includeBrightnessNode));
            aResponse.add("</label>");
            // Only the after-change hook is set here, since a radio group has no in-progress state
            // to preview.
            UIRadioButtonGroup brightnessRadioButtonGroup = aResponse.newRadioButtonGroup(includeBrightnessPathParsed);
            brightnessRadioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on("ebx_colorPickerBeanEditor_updatePreview",previewColorId));
            aResponse.addWidget(brightnessRadioButtonGroup);
            aResponse.endBorder();
            aResponse.add("</span>");
        }
        // The text-colour picker has no surrounding span or border, unlike the brightness group.
        if(includeTextColorPathParsed != null && includeTextColorNode != null)
        {
            String textColorId = aResponse.getWebNameForPath(includeTextColorPathParsed);
            aResponse.add("<label");
            aResponse.add(" for=\"").add(textColorId).add("\"");
            aResponse.add(" style=\"margin: 1px 5px;\"");
            aResponse.add(">");
            aResponse.add(displayPolicy.getSchemaNodeLabelOrName(includeTextColorNode));
            aResponse.add("</label>");
            UIColorPicker textColorPicker = aResponse.newColorPicker(includeTextColorPathParsed);
            textColorPicker.setPanelContext(previewColorId);
            textColorPicker.setActionOnAfterValueChanged(JsFunctionCall.on("ebx_colorPickerBeanEditor_updatePreview",previewColorId));
            // Only this text-colour picker uses the workflow-badge text-colour function for
            // updates while the value is changing.
            textColorPicker.setActionWhileValueChange(JsFunctionCall.on("ebx_colorPickerBeanEditor_updatePreview_workflowBadgeTextColor",previewColorId));
            aResponse.addWidget(textColorPicker);
        }
        if(includeBorderPathParsed != null && includeBorderNode != null)
        {
            String borderColorId = aResponse.getWebNameForPath(includeBorderPathParsed);
            aResponse.add("<label");
            aResponse.add(" for=\"").add(borderColorId).add("\"");
            aResponse.add(" style=\"margin: 1px 5px;\"");
            aResponse.add(">");
            aResponse.add(displayPolicy.getSchemaNodeLabelOrName(includeBorderNode));
            aResponse.add("</label>");
            UIColorPicker borderColorPicker = aResponse.newColorPicker(includeBorderPathParsed);
            borderColorPicker.setPanelContext(previewColorId);
            borderColorPicker.setActionOnAfterValueChanged(JsFunctionCall.on("ebx_colorPickerBeanEditor_updatePreview",previewColorId));
            // While the colour is changing, the border picker calls the border-specific update
            // function for the same preview.
            borderColorPicker.setActionWhileValueChange(JsFunctionCall.on("ebx_colorPickerBeanEditor_updatePreview_borderColor",previewColorId));
            aResponse.addWidget(borderColorPicker);
        }

        //add reset button if defaultValue of editedNode is not Null
        Object resetDefaultValue = aResponse.getNode().getDefaultValue();
        if (resetDefaultValue != null)
        {
            UserMessage resetLabel = ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_ResetColor();
            // Label priority: brightness beats text colour, and a border node alone leaves the
            // generic reset label. For example, brightness and text colour together give the
            // brightness label.
            if(includeBrightnessNode != null)
            {
                resetLabel = ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_ResetColorBrightness();
            }
            else if(includeTextColorNode != null)
            {
                resetLabel = ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_ResetColors();
            }

            // The preview id is placed inside a quoted JavaScript string argument so the reset
            // function can find its map entry.
            UIButtonSpecJSAction resetButton = new UIButtonSpecJSAction(resetLabel, "ebx_colorPickerBeanEditor_resetToDefaultValues(\""+previewColorId+"\");");
            resetButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
            resetButton.setRelief(UIButtonRelief.FLAT);
            resetButton.setButtonIcon(UIButtonIcon.EMPTY);
            aResponse.addButtonJavaScript(resetButton);
        }

    }

    /**
     * With no default path the base rendering is used. Otherwise the swatch shows the default
     * node's value, optionally mixed, followed by text naming that node.
     */
    @Override
    public void addForNull(UIResponseContext aResponse)
    {
        if(defaultValuePath == null)
        {
            super.addForNull(aResponse);
            return;
        }

        // The same parsed default path is used for the schema node here and for its value below.
        SchemaNode defaultValueNode = aResponse.getNode(Path.parse(defaultValuePath));
        
        //get the correct brightness for FOREGROUND and BACKGROUND colors
        String textColor = "#000000";
        // The cast assumes the default-value node is a TNode; its own bean spec is read for the
        // recommendedBrightness and includeBrightnessPath parameters.
        TNode defaultValueTNode = (TNode)defaultValueNode;
        // The other node's recommendation takes precedence, just as recommendedBrightness does in
        // computeTextColor for this editor.
        String defaultValueRecommendedBrightness = defaultValueTNode.getType().getUIBeanSpec().getParameterStringValueOrNull("recommendedBrightness");
        if (defaultValueRecommendedBrightness != null && defaultValueRecommendedBrightness.equals(RECOMMENDED_BRIGHTNESS_DARK)) {
            textColor = "#FFFFFF";
        }else{
            // The default node's brightness path is resolved in this response context. Only light
            // and medium change the colour, and the default node's text-colour path is not
            // consulted here.
            String defaultValueIncludeBrightnessPath = defaultValueTNode.getType().getUIBeanSpec().getParameterStringValueOrNull("includeBrightnessPath");
            if(defaultValueIncludeBrightnessPath != null) 
            {
                Path includeBrightnessPathParsed = Path.parse(defaultValueIncludeBrightnessPath);
                if(includeBrightnessPathParsed != null && aResponse.getValue(includeBrightnessPathParsed) != null && aResponse.getValue(includeBrightnessPathParsed).equals(ManagerConstants.BRIGHTNESS_LIGHT))
                {
                    textColor = "#FFFFFF";
                }else if(includeBrightnessPathParsed != null && aResponse.getValue(includeBrightnessPathParsed) != null && aResponse.getValue(includeBrightnessPathParsed).equals(ManagerConstants.BRIGHTNESS_MEDIUM))
                {
                    textColor = "#808080";
                }
            }
        }

        // The swatch colour is the current value found at the default path, not that node's
        // declared default.
        Object colorValue = aResponse.getValue(Path.parse(defaultValuePath));
        String borderColorValue = null;

        // The border comes from this editor's own border path, not from the default node's
        // configuration.
        if (includeBorderPath != null) {
            Object borderValue = aResponse.getValue(Path.parse(includeBorderPath));
            if (borderValue != null) {
                borderColorValue = borderValue.toString();
            }
        }
        // Mixing runs only when both a mix colour and a value exist. For example, a null default
        // value stays null, and addPreviewColor then draws "#FFFFFF".
        if (mixWithDefaultValue_color != null && colorValue != null)
        {            
            colorValue = ColorUtils.getMixOfColors(colorValue.toString(), mixWithDefaultValue_color, mixWithDefaultValue_percent);
        }
        addPreviewColor(colorValue, textColor, borderColorValue, null, aResponse);

        // The caption is wrapped in the framework's VALUE_ND text class.
        aResponse.add("<span class=\"").add(UICSSClasses.TEXT.VALUE_ND).add("\">");
        DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(aResponse);
        // When a colour name is set the caption uses the mix message with the default node's label
        // in the response locale; otherwise it shows the node's label or name from the display
        // policy.
        if (mixWithDefaultValue_colorName != null)
        {
            aResponse.add(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_AMixOfXandY(defaultValueNode.getLabel(aResponse.getLocale()), mixWithDefaultValue_colorName));
        }
        else
        {
            aResponse.add(displayPolicy.getSchemaNodeLabelOrName(defaultValueNode));
        }
        aResponse.add("</span>");
    }

    /**
     * Writes one inline-styled div; previewColorId may be null, and borderColor null means no
     * border style.
     */
    private void addPreviewColor(Object value, String textColor, String borderColor, String previewColorId, UIResponseContext aResponse) {
        if(value == null) {
            value = "#FFFFFF";
        }
        // The workflow-badge colour node gets the badge CSS class and contenteditable instead of
        // the fixed 50x20 pixel box.
        boolean isWorkflowBadgePreview = aResponse.getPathInAdaptation().equals(ThemePaths._customCSS_workflowBadgeColor);
        
        aResponse.add("<div");
        if(previewColorId != null) {
            aResponse.add(" id=\"").add(previewColorId).add("\"");
        }
        if(isWorkflowBadgePreview) {
            aResponse.add(" class=\"").add(UICSSConstants.WIDGETS.BADGE).add("\"");
            aResponse.add(" contenteditable=\"true\"");
        }
        aResponse.add(" style=\"");
        aResponse.add("display: inline-block;");
        aResponse.add(" margin-right: 5px;");
        if(!isWorkflowBadgePreview) {
            aResponse.add(" height: 20px;");
            aResponse.add(" line-height: 20px;");
            aResponse.add(" text-align: center;");
            aResponse.add(" font-style: normal;");
            aResponse.add(" width: 50px;");
        }
        // The value goes into the CSS through toString without checks, so any string the node
        // holds reaches the style attribute.
        aResponse.add(" background-color:").add(value.toString()).add(";");
        aResponse.add(" color: ").add(textColor).add(";");
        if(borderColor != null) {
            aResponse.add(" border:1px solid ").add(borderColor.toString()).add(";");
            aResponse.add(" border-radius:2px;");
        }
            
        aResponse.add("\"");
        aResponse.add(">");
        if(isWorkflowBadgePreview) {
            // The Random is seeded from the current time. nextInt(20)+1 yields a badge number from
            // 1 to 20, for example 0 gives 1 and 19 gives 20.
            Random r = new Random(new Date().getTime());
            aResponse.add(r.nextInt(20)+1);
        }else{
            // Non-badge previews show the localised preview text, drawn in the computed text
            // colour.
            aResponse.add(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_PreviewText());
        }
        aResponse.add("</div>");
    }

    public String getDefaultValuePath()
    {
        return this.defaultValuePath;
    }

    public String getMixWithDefaultValue_color()
    {
      return mixWithDefaultValue_color;
    }

    public String getMixWithDefaultValue_colorName()
    {
      return mixWithDefaultValue_colorName;
    }

    public float getMixWithDefaultValue_percent()
    {
        return mixWithDefaultValue_percent;
    }

    public String getIncludeBrightnessPath()
    {
      return includeBrightnessPath;
    }

    public String getIncludeBorderPath()
    {
      return includeBorderPath;
    }

    public String getIncludeTextColorPath()
    {
      return includeTextColorPath;
    }

    /**
     * The custom message replaces the base one only when a default path is configured, mirroring
     * addForNull.
     */
    @Override
    public UserMessage getMessageForSettingNull(UIResponseContext aResponse)
    {
        if (defaultValuePath == null)
        {
            return super.getMessageForSettingNull(aResponse);
        }

        return ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_UiBean_SetNull();
    }

    /**
     * Paired with the null message: both switch to the custom texts under the same
     * defaultValuePath condition.
     */
    @Override
    public UserMessage getMessageForSettingValue(UIResponseContext aResponse)
    {
        if (defaultValuePath == null)
        {
            return super.getMessageForSettingValue(aResponse);
        }

        return ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_UiBean_SetValue();
    }

    public String getRecommendedBrightness()
    {
      return recommendedBrightness;
    }

    public void setDefaultValuePath(String defaultValuePath)
    {
      this.defaultValuePath = defaultValuePath;
    }

    public void setMixWithDefaultValue_color(String mixWithDefaultValue_color)
    {
      this.mixWithDefaultValue_color = mixWithDefaultValue_color;
    }

    public void setMixWithDefaultValue_colorName(String mixWithDefaultValue_colorName)
    {
      this.mixWithDefaultValue_colorName = mixWithDefaultValue_colorName;
    }

    public void setMixWithDefaultValue_percent(float mixWithDefaultValue_percent)
    {
        this.mixWithDefaultValue_percent = mixWithDefaultValue_percent;
    }

    public void setIncludeBrightnessPath(String includeBrightnessPath)
    {
      this.includeBrightnessPath = includeBrightnessPath;
    }

    public void setIncludeBorderPath(String includeBorderPath)
    {
      this.includeBorderPath = includeBorderPath;
    }

    public void setIncludeTextColorPath(String includeTextColorPath)
    {
      this.includeTextColorPath = includeTextColorPath;
    }

    public void setRecommendedBrightness(String recommendedBrightness)
    {
      this.recommendedBrightness = recommendedBrightness;
    }

    /**
     * Runs before base validation, so super.validateInput sees the value already set to null and
     * the brightness already reset.
     */
    @Override
    public void validateInput(UIRequestContext aRequest)
    {
        //If defaultValuePath is set and the user enters an empty string then set the value to null
        if(this.defaultValuePath != null && StringUtils.isEmpty((String) aRequest.getValue()))
        {
            // Nulling the value lets addForNull show the default path's colour instead of an empty
            // string.
            aRequest.getValueContext().setNewValue(null);
            // Brightness is reset to its schema default at the same time, so the text colour tied
            // to that node follows the reset.
            if(this.includeBrightnessPath != null)
            {
                Path includeBrightnessPathParsed = Path.parse(includeBrightnessPath);
                // The brightness node's declared default is written even when it is null.
                aRequest.getValueContext(includeBrightnessPathParsed).setNewValue(aRequest.getNode(includeBrightnessPathParsed).getDefaultValue());
            }
        }

        super.validateInput(aRequest);
    }

}
