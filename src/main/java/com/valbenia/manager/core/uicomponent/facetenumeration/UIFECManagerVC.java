package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIFacetEnumeration;
import com.onwbp.core.ui.configuration.UIFacetEnumerationDefaultVC;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;

/**
 * Manager specific viewer of field enumeration<br>
 *
 * @see com.onwbp.core.ui.component.UIFacetEnumeration
 */
public final class UIFECManagerVC extends UIFacetEnumerationDefaultVC
{

  private static final String INPUT_FIELD_DISPLAY_SUFFIX = "_display";

  /**
   * The display layout is as follows:<br>
   * <ul>
   * <li>a hidden field containing the UI value</li>
   * <li>a text field containing the display value</li>
   * <li>an "open" drop down button allowing the user to choose that text field</li>
   * <li>an "action" button managing table refs</li>
   * </ul>
   * <br>
   * Javascript utility methods are required to be added:
   * <ul>
   * <li>open dropdown list: <code>ebx_getFacetEnumeration()</code></li>
   * <li>key handling: <code>ebx_manageKeysForFacetEnumeration()</code></li>
   * </ul>
   */
  protected final void doResponse(final UIFacetEnumeration fieldEnumeration, final UIBuilder builder)
  {
    // ////////////////////////////////////////////////////////////////
    // input field for UI hidden value
    String valueFieldId = fieldEnumeration.getDefaultInputId(builder);
    // The hidden input carries the submitted value, escaped for a double-quoted attribute; the
    // visible text input below only shows its label.
    builder.add_cr().add("<input");
    builder.add(" type=\"hidden\"");
    builder.add(" name=\"").add(fieldEnumeration.getWebName()).add("\"");
    builder.add(" id=\"").add(valueFieldId).add("\"");
    builder
        .add(" value=\"").add(fieldEnumeration.formatOccurrence(true,
        ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES, builder)).add("\"");
    builder.add(" ");
    addAttributes(fieldEnumeration, builder);
    builder.add(" />");

    // Registers the hidden input as the form node's editor, so client-side form code reads and
    // writes the value through valueFieldId.
    if (fieldEnumeration.getWidget().isJSFormNodeEnabled())
    {
      final Path path = fieldEnumeration.getBasicAspectPath();
      builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(path,
          "EBX_FormNodeEditor_FEC"));
      builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path,
          fieldEnumeration));
      builder.addJS(
          JavaScriptFormNodesRegistery.buildFormElementBindingForNode(valueFieldId, path));
    }

    // ////////////////////////////////////////////////////////////////
    // input field for UI visible value
    String labelFieldId = valueFieldId + INPUT_FIELD_DISPLAY_SUFFIX;
    builder.add_cr().add("<input");
    builder.add(" type=\"text\"");
    builder.add(" id=\"").add(labelFieldId).add("\"");
    builder.addSafeAttribute("value", FECUtils.getLabelForActualValue(fieldEnumeration, builder));

    Path currentTNodePath = fieldEnumeration.getAspectPath(builder);
    String newPageIndex = builder.getNewPageIndex();
    // A node with a specific nomenclature is treated as a plain enumeration even if it is a table
    // ref.
    boolean isTableRef = fieldEnumeration.isTableRef()
        && !fieldEnumeration.hasSpecificNomenclature();

    // Handle keybinding events
    final String manageKeys = "ebx_manageKeysForFacetEnumeration(event, '"
        + currentTNodePath.format() + "', '" + valueFieldId + "', " + isMutiple(fieldEnumeration)
        + ", " + isTableRef + ", " + newPageIndex + ");";
    addAttributes(fieldEnumeration, builder);
    builder.add(" onkeydown=\"return ").add(manageKeys).add("\"");
    builder.add(" />");

    // ////////////////////////////////////////////////////////////////
    // Open button
    // Javascript calling function to change HTML table of matching
    // records (filtered)

    final String getTableRefJS = "ebx_getFacetEnumeration('" + currentTNodePath.format() + "', '"
        + valueFieldId + "', " + isMutiple(fieldEnumeration) + ", " + isTableRef + ");";
    UIButtonSpecJSAction getFacetEnumerationButton = new UIButtonSpecJSAction(
        ComponentsMessages.get_Enumeration_OpenDropDownList(), getTableRefJS);
    getFacetEnumerationButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    getFacetEnumerationButton.setCssClass(UICSSConstants.WORKSPACE.FORM.DROP_DOWN_BUTTON);
    // Kept out of tab order so tabbing stays on the text field, which handles the keys itself.
    getFacetEnumerationButton.setExcludedFromTabFocus(true);
    builder.addButton(getFacetEnumerationButton);

    // ////////////////////////////////////////////////////////////////
    // Edit/Preview button for the current selection, if any
    final UIButtonSpec openButton = FECUtils.getTableRefOpenButton(
        fieldEnumeration.formatOccurrence(true, ValueToHTMLEscaping.NONE, builder),
        fieldEnumeration, valueFieldId, true, builder);
    if (openButton != null)
    {
      builder.addButton(openButton);
    }
    // ////////////////////////////////////////////////////////////////
    // Add record button on table refs
    FECUtils.displayAddRecordOnTableRef(fieldEnumeration, true, builder);

    // ////////////////////////////////////////////////////////////////
    // Empty button (if null is a possible value and the path is not indexed)
    final ValueWrapper valueWrapper = builder.getValueWrapper(fieldEnumeration);
    // Indexed paths never get an empty button, even when null is allowed.
    boolean enableEmptyButton = valueWrapper.shallProposeNullAsPossibleValues()
        && !valueWrapper.getPath().isIndexed();
    if (enableEmptyButton)
    {
      UIButtonSpecJSAction emptyFieldButton = new UIButtonSpecJSAction(
          CommonMessages.get_Adaptation_Node_SetFieldEmpty(),
          "EBX_Form.emptyFacetEnum(\"" + valueFieldId + "\", true);");
      emptyFieldButton.setId(valueFieldId + UIComponentChangingValue.EMPTY_SUFFIX);
      emptyFieldButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      emptyFieldButton.setButtonIcon(UIButtonIcon.EMPTY);
      emptyFieldButton.setExcludedFromTabFocus(true);
      // Disabled when the current value is already empty; it stays rendered under EMPTY_SUFFIX so
      // scripts can toggle it.
      if (StringUtils.isEmpty(fieldEnumeration.formatOccurrence(ValueToHTMLEscaping.NONE, builder)))
      {
        emptyFieldButton.setDisabled(true);
      }
      builder.addButton(emptyFieldButton);
    }
  }

  /**
   * Defines the pre-validation before the end validation within a form.<br>
   * Delegates to the default pre-validation.
   */
  @Override
  protected final void preValidate(final UIFacetEnumeration fieldEnumeration, final UIBuilder builder,
      final ValidationContext contextForUserMessages)
  {
    // No changes, we use the default pre-validation
    super.preValidate(fieldEnumeration, builder, contextForUserMessages);
  }


  /** Whether the associated node accepts more than one occurrence */
  private final boolean isMutiple(final UIFacetEnumeration fieldEnumeration)
  {
    // Any max-occurs above one counts as multiple; the result is written into the JavaScript calls
    // as true or false.
    return fieldEnumeration.getAssociatedTNode().getMaxOccurs() > 1;
  }

}
