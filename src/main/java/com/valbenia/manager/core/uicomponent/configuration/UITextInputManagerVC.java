/*
 * Renders a single-line text input, hidden or visible, with the formatted value escaped into a
 * double-quoted value attribute. Visible fields may then be registered as a JS form node, and
 * URI-typed values can get an icon-only preview button. Hidden fields get no listening class,
 * registration or button, yet text-box style and tooltip attributes are still written for them.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.TypeAnyURI;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UITextInputField;
import com.onwbp.core.ui.configuration.UITextInputDefaultVC;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.base.StyleBridge;
import com.valbenia.ui.form.internal.MdwTextBox;
import com.valbenia.ui.form.internal.MdwWidget;

public final class UITextInputManagerVC extends UITextInputDefaultVC
{
  @Override
  protected final void doResponse(UITextInputField component, UIBuilder ub)
  {
    // Step 0. Initialization
    final MdwWidget widget = (MdwWidget) component.getWidget();
    // Step 1. Build HTML content
    ub.add("<input");
    // No listening class is added for hidden fields, because the method returns before
    // registration for them.
    if (component.isHidden())
    {
      ub.add(" type=\"hidden\"");
    }
    else
    {
      ub.add(" type=\"text\"");
      if (widget.isJSFormNodeEnabled())
      {
        ub.add(" class=\"").add(UICSSConstants.WORKSPACE.FORM.FORMPRESENTER_LISTEN_ONVALUEINPUT)
            .add("\"");
      }
    }
    String id = component.getInputName();
    ub.add(" name=\"").add(id).add("\"");
    ub.add(" id=\"").add(id).add("\"");
    // Escaping for a double-quoted attribute keeps a quote in the stored text from ending the
    // attribute early.
    ub.add(" value=\"").add(
        component.formatOccurrence(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES, ub))
        .add("\"");
    UIComponentManagerVCUtils.addFacetMaxLengthIfNotNull(component, ub);
    if (MdwTextBox.class.isInstance(widget))
    {
      MdwTextBox tbspec = (MdwTextBox) widget;
      String style = "";
      // Only width applies here; unlike the textarea, height is not read.
      Size size = tbspec.getWidth();
      if (size != null)
      {
        style += StyleBridge.buildCSSAttribute(size, StyleBridge.CSSProperty.WIDTH);
      }
      style += tbspec.getStyleBackgroundAttribute();
      style += tbspec.getStyleForegroundAttribute();
      if (!StringUtils.isEmpty(style))
      {
        ub.add(" style=\"").add(style).add("\"");
      }
      UserMessage tooltip = tbspec.getTooltip();
      if (tooltip != null)
      {
        ub.addSafeAttribute("title", tooltip);
      }
    }
    // Runs before " />" so any extra attributes stay inside the tag.
    addAttributes(component, ub);
    ub.add(" />");

    // Step 2. Declare and Initialize widget
    if (component.isHidden()) {
      return; // Nothing more to do for hidden fields
    }
    if (widget.isJSFormNodeEnabled())
    {
      Path path = (Path) component.getBasicAspectPath();
      ub.addJS(
          JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(path, "EBX_FormNodeEditor_TextInput"));
      ub.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, component));
      ub.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(id, path));
    }
    // The preview check does not depend on JS form node registration.
    if (TypeAnyURI.class.isInstance(component.getAssociatedType()))
    {
      // The button is shown by default; only a text-box widget can turn it off.
      boolean displayPreviewButton = true;
      if (widget instanceof MdwTextBox)
      {
        MdwTextBox tbspec = (MdwTextBox) widget;
        displayPreviewButton = tbspec.isPreviewButtonDisplayable();
      }
      if (displayPreviewButton)
      {
        // The button is built under the root path, and finally restores the previous path even if
        // addButton throws.
        ub.pushCurrentPath(Path.ROOT);
        try
        {
          UIButtonSpecJSAction previewButton = new UIButtonSpecJSAction(
              CommonMessages.get__general_Preview(),
              "ebx_openURL(document.getElementById(\"" + id + "\").value);");
          previewButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
          previewButton.setButtonIcon(UIButtonIcon.PREVIEW);
          // Kept out of tab order so keyboard navigation moves from field to field.
          previewButton.setExcludedFromTabFocus(true);
          previewButton.setRelief(UIButtonRelief.FLAT);
          ub.addButton(previewButton);
        }
        finally
        {
          ub.popCurrentPath();
        }
      }
    }

  }

}
