/*
 * Renders one radio button that stands for a single occurrence of an enumerated value, with an
 * optional label and form-node script, and pre-validates the value submitted under the component's
 * web name. The index, ID, label switch and form-check class come from an MdwRadioButton widget
 * when the widget is one; otherwise index 0 and a generated ID are used.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIRadioButton_Internal;
import com.onwbp.core.ui.configuration.UIRadioButtonDefaultVC;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.form.internal.MdwRadioButton;
import com.valbenia.ui.form.internal.MdwWidget;

public final class UIRadioButtonManagerVC extends UIRadioButtonDefaultVC
{
  @Override
  protected final void doResponse(UIRadioButton_Internal component, UIBuilder builder)
  {
    MdwWidget widget = component.getWidget();

    MdwRadioButton radioButtonSpec = null;

    if (MdwRadioButton.class.isInstance(component.getWidget()))
      radioButtonSpec = (MdwRadioButton) component.getWidget();

    int index = 0;

    if (radioButtonSpec != null)
      index = radioButtonSpec.getIndex();

    // The button's value is the occurrence at the index, and it is checked when that equals the
    // current value as formatted for redisplay.
    String componentCode = component.formatOccurrenceAt(index, builder);
    String selectedCode = component.formatOccurrenceOrRedisplayOptional(builder);

    String inputId = null;
    if (radioButtonSpec != null)
      inputId = radioButtonSpec.getId();

    // Falls back to a generated unique ID when the widget gives none; the same ID is used for the
    // label's for attribute and for the script binding.
    if (inputId == null)
      inputId = builder.getNewUniqueId();

    builder.add("<input");
    builder.add(" id=\"").add(inputId).add("\"");
    builder.add(" type=\"radio\"");
    builder.add(" name=\"").add(component.getWebName()).add("\"");
    builder.addSafeAttribute("value", componentCode);

    if (widget.isJSFormNodeEnabled())
    {
      builder.add(" onclick=\"EBX_FormPresenter.stackElementForValidation(this);\"");
    }

    if (componentCode.equals(selectedCode))
      builder.add(" checked=\"checked\"");

    builder.add(" class='ebx_radioCustom");

    if (radioButtonSpec != null && radioButtonSpec.isIgnoreFormCheck())
      builder.add(" ").add(UICSSClasses.IGNORE_FORM_CHECK);

    builder.add("'");

    // Inherited extra attributes are written inside the input tag, before it is closed.
    addAttributes(component, builder);

    builder.add("/>");
    builder.add("<i class='ebx_radioDisplay'>&nbsp;</i>");
    // Without an MdwRadioButton widget that enables it, no label is written.
    if (radioButtonSpec != null && radioButtonSpec.isLabelEnabled())
    {
      String label = component.displayOccurrenceAt(index, builder);
      builder.add("<label");
      builder.add(" for=\"").add(inputId).add("\"");
      builder.add(">");
      builder.add(label);
      builder.add("</label>");
    }

    if (widget.isJSFormNodeEnabled())
    {
      Path path = component.getBasicAspectPath();

      builder.addJS(
          JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(
              path,
              "EBX_FormNodeEditor_RdoBtn"));
      // The editor argument is the input ID wrapped in double quotes, so it reaches the script as
      // a string literal.
      builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorArgumentsForNode(path, '"' + inputId
          + '"'));
      builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, component));
      builder.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(inputId, path));
    }

  }

  @Override
  protected final void preValidate(UIRadioButton_Internal component, UIBuilder builder,
      ValidationContext vc)
  {
    String name = component.getWebName();

    String incomingValue = builder.getOptionalRequestParameterValue(name);

    // The single request value is wrapped in a one-element array for the array variant.
    if (component.getAssociatedType().isListType())
      builder.preValidateArray(component, new String[]
      { incomingValue }, // call preValidateArray if the component is
          // managing a list
          vc);
    else
      builder.preValidate(component, incomingValue, vc);
  }

}
