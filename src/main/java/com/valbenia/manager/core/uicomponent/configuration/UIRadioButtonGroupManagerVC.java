/*
 * Renders a radio button group for one enumerated field as HTML, followed by an optional
 * empty-value button and client-side form-node script. doResponse first copies every enumeration
 * entry into a code/label list. It then sizes a table layout from the widget's column setting.
 * Next it writes one labelled input per entry, each of which may be styled, disabled, given a
 * message tip or given a preview button through the per-code specificity map. Radio IDs made in
 * the loop are collected so the script section at the end can bind each input to the node's form
 * editor.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.DisplayCursor;
import com.onwbp.base.text.Severity;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIRadioButtonGroup_Internal;
import com.onwbp.core.ui.configuration.UIRadioButtonGroupDefaultVC;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.form.internal.MdwAtomicWithEnumerationWithSpecificities.UISpecificity;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;
import com.valbenia.ui.form.internal.Mdw_Bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UIRadioButtonGroupManagerVC extends UIRadioButtonGroupDefaultVC
{
  /**
   * Default that, once clamped to the item count, puts every button on a single table row.
   */
  private static final int DEFAULT_COLUMN_NUMBER = Integer.MAX_VALUE;

  @Override
  protected void doResponse(UIRadioButtonGroup_Internal component, UIBuilder builder)
  {
    // Preamble
    String selectedCode = component.formatOccurrenceOrRedisplayOptional(builder);
    String htmlAttributes = getAdditionalHTMLAttributes(component, builder);

    ValueWrapper valueWrapper = builder.getValueWrapper(component);
    // The empty-value button is offered only when null is an allowed value, the path is not an
    // indexed list element and the widget does not turn that button off; the flag also picks each
    // radio's onclick handler and is passed to the script editor.
    boolean displayEmptyButton = valueWrapper.shallProposeNullAsPossibleValues()
        && !valueWrapper.getPath().isIndexed()
        && !Mdw_Bridge.isDisablingSetToNullButton(component.getWidget());

    List<String> arrRadioButtonIDs = new ArrayList<>();

    DisplayCursor<Object> enumCursor = component.cursor(builder);
    // Each entry holds the submitted code at index 0 and the display label at index 1; the cursor
    // is drained once here so the loop below can index entries and know the count up front.
    List<String[]> computedList = new ArrayList<>();
    while (enumCursor.nextItem())
    {
      String[] arr = new String[] { enumCursor.formatCurrentValue(),
          enumCursor.displayCurrentValue() };
      computedList.add(arr);
    }

    // With no entries, only a placeholder message is written, and the method returns before the
    // focus redirector, the empty button and any script are emitted.
    if (computedList.isEmpty())
    {
      // display void
      builder.add("<div");
      builder.addSafeAttribute("class", UICSSCatalog.VALUE_ND);
      builder.add(">");
      builder.add(UiMessages.get_UIComponentVC_CheckBoxGroup_Void());
      builder.add("</div>");
      return;
    }

    // Init table layout variables
    int nbRadioButtons = computedList.size();
    int columnNumberLayout = DEFAULT_COLUMN_NUMBER;
    Map<String, UISpecificity> uiSpecificitiesPerCodeMap = null;

    // Column count and per-code specificities come only from an MdwRadioButtonGroup widget; other
    // widgets keep the single-row default and have no specificities.
    if (MdwRadioButtonGroup.class.isInstance(component.getWidget()))
    {
      MdwRadioButtonGroup radioButtonGroupSpec = (MdwRadioButtonGroup) component.getWidget();

      if (radioButtonGroupSpec.getColumnsNumber() != null)
        columnNumberLayout = radioButtonGroupSpec.getColumnsNumber().intValue();

      uiSpecificitiesPerCodeMap = radioButtonGroupSpec.getSpecificities();
    }

    // Normalize the column number (to avoid bad parameters)
    if (columnNumberLayout < 1)
      columnNumberLayout = 1;

    // Since the list is not empty here, the value ends up between 1 and the number of buttons; for
    // example, 7 columns with 3 buttons becomes 3.
    if (columnNumberLayout > nbRadioButtons)
      columnNumberLayout = nbRadioButtons;

    boolean useColumnNumberLayout = false;
    if (columnNumberLayout > 0)
      useColumnNumberLayout = true;

    String afterFirstRadioButtonID = null;
    // A fresh cursor is asked for a first item only to decide whether an ID must be reserved for
    // the first radio button, so the focus redirector written next can point to it.
    if (component.cursor(builder).nextItem())
      afterFirstRadioButtonID = builder.getNewUniqueId();

    String inputName = component.getInputName();

    // The text input takes the group's input name as its ID, so focusing the field by that name
    // moves focus on to the first radio button.
    if (afterFirstRadioButtonID != null)
    {
      // Put a focussable element before the first radio button (see EBX_Form.focus(...))
      builder.add("<input type=\"text\" id=\"").add(inputName).add("\" ")
          .add("class=\"").add(UICSSConstants.WORKSPACE.FORM.INPUT_FOCUS_REDIRECTOR)
              .add("\" onfocus=\"EBX_Form.focus('").add(afterFirstRadioButtonID)
              .add("');\" tabindex=\"-1\" />");
    }

    // Start radio button group div
    builder.add("<div");
    builder.addSafeAttribute("class", UICSSConstants.WORKSPACE.FORM.RADIO_BUTTON_GROUP);
    builder.add(">");

    // Start table if using column layout
    if (useColumnNumberLayout)
    {
      builder.add("<table>");
      builder.add("<tr>");
    }

    // Loop on the different "radio buttons" to display
    for (int i = 0; i < nbRadioButtons; i++)
    {
      // Only the first iteration uses the reserved ID; clearing it afterwards gives each later
      // button a new unique ID.
      String radioButtonID = afterFirstRadioButtonID != null ? afterFirstRadioButtonID
          : builder.getNewUniqueId();
      afterFirstRadioButtonID = null;

      arrRadioButtonIDs.add(radioButtonID);

      String rbCode = computedList.get(i)[0];
      String rbDisplay = computedList.get(i)[1];

      // Stays null when there is no map or the code has no entry in it, and the button is then
      // rendered without any specificity.
      UISpecificity uiSpecificityOfCurrentRadioButton = null;

      // Retrieve current UI Specificity
      if (uiSpecificitiesPerCodeMap != null)
        uiSpecificityOfCurrentRadioButton = uiSpecificitiesPerCodeMap.get(rbCode);

      if (useColumnNumberLayout)
      {
        builder.add("<td");

        if (uiSpecificityOfCurrentRadioButton != null
            && uiSpecificityOfCurrentRadioButton.getCssClass() != null)
          builder.addSafeAttribute("class", uiSpecificityOfCurrentRadioButton.getCssClass());

        builder.add(">");
      }

      // Label for the radio button
      builder.add("<label");
      builder.addSafeAttribute("for", radioButtonID);
      builder.add(">");

      // Input Radio button
      builder.add("<input");
      builder.addSafeAttribute("type", "radio");
      builder.addSafeAttribute("id", radioButtonID);

      // A button whose selection is disabled is hidden and gets no name or value, so it is
      // never submitted and cannot be checked, though its label still shows.
      if (uiSpecificityOfCurrentRadioButton != null
          && uiSpecificityOfCurrentRadioButton.isSelectionDisabled())
      {
        builder.addSafeAttribute("style", "visibility: hidden;");
        builder.addSafeAttribute("disabled", "disabled");
      }
      else
      {
        builder.addSafeAttribute("name", component.getInputName());
        builder.addSafeAttribute("value", rbCode);

        // The button is pre-checked when its code equals the current value as formatted for
        // redisplay.
        if (rbCode.equals(selectedCode))
          builder.addSafeAttribute("checked", "checked");

        // The extra attributes computed once at the start are added only to selectable buttons.
        builder.add(htmlAttributes);

        // When the empty button exists, clicking a radio refreshes it instead of queuing the
        // element for validation; the two handlers are never both set.
        if (displayEmptyButton)
        {
          builder.addSafeAttribute("onclick",
              "EBX_Form.refreshEmptyButtonFromRadioButton(this.name, true);");

        }
        else if (component.getWidget().isJSFormNodeEnabled())
        {
          builder.addSafeAttribute("onclick", "EBX_FormPresenter.stackElementForValidation(this);");
        }
      }

      builder.addSafeAttribute("class", "ebx_radioCustom");
      builder.add("/>");
      // The custom radio marker gets the extra disabled-pointer class when selection is disabled
      // for this code.
      builder.add("<i class='ebx_radioDisplay"
          + (uiSpecificityOfCurrentRadioButton != null
          && uiSpecificityOfCurrentRadioButton.isSelectionDisabled() ? " ebx_disabledPointer'"
              : "'") + ">&nbsp;</i>");

      // Label
      if (uiSpecificityOfCurrentRadioButton != null
          && uiSpecificityOfCurrentRadioButton.getMessage() != null)
      {
        // With a message, the label text and a localized tip are wrapped in an inline-table block.
        // The tip's CSS class is the specificity's own class when that is not empty; otherwise it
        // comes from the message severity, checked as error, then warning, else info.
        builder.add("<div");
        builder.addSafeAttribute("style",
            "display: inline-table;" + (uiSpecificityOfCurrentRadioButton.isSelectionDisabled()
                ? "cursor:auto;" : ""));
        builder.add(">");
        builder.addSafeInnerHTML(rbDisplay);
        String popupMessage = builder
            .getMessageLocalized(uiSpecificityOfCurrentRadioButton.getMessage());
        String classTipTitle = uiSpecificityOfCurrentRadioButton.getCssClassForMessage();

        builder.add("<div");
        builder.addSafeAttribute("class", UICSSConstants.WORKSPACE.FORM.INPUT_TIP);
        builder.addSafeAttribute("style", "width: auto;");
        builder.add(">");
        builder.add("<div");
        builder.add(" class=\"");

        if (StringUtils.isNotEmpty(classTipTitle))
        {
          builder.add(classTipTitle);
        }
        else
        {
          Severity severity = uiSpecificityOfCurrentRadioButton.getMessage().getSeverity();

          if (severity.isError())
            builder.add(UICSSClasses.TEXT.ERROR);
          else if (severity.isWarning())
            builder.add(UICSSClasses.TEXT.WARNING);
          else
            builder.add(UICSSClasses.TEXT.INFO);
        }

        builder.add("\"");
        builder.add(">");
        builder.addSafeInnerHTML(popupMessage);
        builder.add("</div>");
        builder.add("</div>");
        builder.add("</div>");
      }
      else
      {
        builder.addSafeInnerHTML(rbDisplay);
      }

      if (uiSpecificityOfCurrentRadioButton != null
          && uiSpecificityOfCurrentRadioButton.getPreviewButton() != null)
        builder.addButton(uiSpecificityOfCurrentRadioButton.getPreviewButton());

      builder.add("</label>");

      if (useColumnNumberLayout)
      {
        builder.add("</td>");

        // After the last previous radio button, if we displayed exactly "columnNumberLayout", we
        // have to start a new row
        if ((i + 1) % columnNumberLayout == 0 && i + 1 != nbRadioButtons)
        {
          // With 5 buttons in 2 columns, rows break after the 2nd and 4th buttons; no break
          // follows the last button, whose row is closed after the loop.
          builder.add("</tr>");
          builder.add("<tr>");
        }
      }

    }

    // End table if using column layout
    if (useColumnNumberLayout)
    {
      // Pads a short last row with one empty cell spanning the missing columns; 4 buttons in 3
      // columns leave 1 in the last row, so the cell gets colspan 2, while a single missing column
      // gets no colspan.
      int nbRemainingCols = nbRadioButtons % columnNumberLayout;

      if (nbRemainingCols > 0)
      {
        // Display empty cells at the end
        builder.add("<td");

        if ((columnNumberLayout - nbRemainingCols) > 1)
          builder.addSafeAttribute("colspan", columnNumberLayout - nbRemainingCols);

        builder.add(">");
        builder.add("</td>");
      }

      builder.add("</tr>");
      builder.add("</table>");
    }

    // End radio button group div
    builder.add("</div>");

    if (displayEmptyButton)
    {
      UIButtonSpecJSAction emptyFieldButton = new UIButtonSpecJSAction(
          CommonMessages.get_Adaptation_Node_SetFieldEmpty(), "EBX_Form.emptyRadioButtonGroup(\""
          + component.getInputName() + "\", true);");
      emptyFieldButton.setId(component.getInputName() + UIComponentChangingValue.EMPTY_SUFFIX);
      emptyFieldButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      emptyFieldButton.setButtonIcon(UIButtonIcon.EMPTY);
      emptyFieldButton.setCssClass(UICSSConstants.WORKSPACE.FORM.RADIO_BUTTON_GROUP_EMPTY_BUTTON);
      emptyFieldButton.setExcludedFromTabFocus(true);

      // The empty button starts disabled when no value is currently selected.
      if (StringUtils.isEmpty(selectedCode))
        emptyFieldButton.setDisabled(true);

      emptyFieldButton.setRelief(UIButtonRelief.FLAT);
      builder.addButton(emptyFieldButton);
    }

    // The script declares a radio button group editor for the node's path, passes it the
    // empty-button flag, registers its Ajax setting and binds every radio ID collected above,
    // including those of disabled buttons.
    if (component.getWidget().isJSFormNodeEnabled())
    {
      Path path = component.getBasicAspectPath();
      builder.addJS(
          JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(
              path,
              "EBX_FormNodeEditor_RdoBtnGrp"));
      builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorArgumentsForNode(path,
          Boolean.toString(displayEmptyButton)));
      builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, component));

      // Display binding for each input
      for (String radioButtonId : arrRadioButtonIDs)
        builder.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(radioButtonId,
            path));
    }
  }
}
