/*
 * Renders a drop-down editor as an HTML select element. It writes the opening tag (name, id, an
 * optional listening class, width and extra attributes), then an optional null option, one option
 * per cursor item, and an error option when the current value matches none of them. When the
 * widget enables JS form nodes, the select is registered as a drop-down editor and bound to its
 * path. The method then appends up to three buttons: a table-reference open button, a preview for
 * an external resource (image or other) and a URI preview; the two non-image previews read the
 * selected option's text at click time. For cf nodes, only the current item is listed.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.base.schema.definition.FacetBridge;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.TypeAnyURI;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.DisplayCursor;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIDropDownBox;
import com.onwbp.core.ui.component.UIEnumerationBasedBridge;
import com.onwbp.core.ui.configuration.UIDropDownBoxDefaultVC;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetOResource;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.base.StyleBridge;
import com.valbenia.ui.form.internal.MdwDropDownList;
import com.valbenia.ui.form.widget.UIDropDownList;

public final class UIDropDownBoxManagerVC extends UIDropDownBoxDefaultVC
  {

    /**
     * Response generation on this component.
     * <p>
     *
     * @param component
     *   Component in the builder context.
     * @param builder
     *   The builder that generated the component that invoked <code>doResponse</code>.
     *
     */
    @Override
    protected final void doResponse(final UIDropDownBox component, final UIBuilder builder)
      {

        // For a cf node, displayAllItem is false and the loop below keeps only the cursor's
        // current item, so the list offers just the existing value.
        final boolean displayAllItem =
          !_PathServices.isCfNode(component.getBasicAspectPath());

        final ValueWrapper vw = builder.getValueWrapper(component);
        String externalResourcePath = null;
        final Type type = vw.getValueType();
        final TNode node = vw.getTNode();
        final SchemaFacetOResource facetResource = node.getFacetOResource();

        boolean isImageResource = false;

        // The resource path is read for any resource type; only the image flag depends on the
        // type, and it picks the preview style further down.
        if (facetResource != null)
          {
            if (FacetBridge.getOResourceType(facetResource) == OResourceTypes.Image)
              isImageResource = true;
            externalResourcePath = FacetBridge.getExternalResourcePath(facetResource, builder);
          }
        // The input name serves as the select's name and its id, and the preview scripts use it to
        // find the element in the page.
        final String valueFieldId = component.getInputName();

        builder.add("<select");
        builder.add(" name=\"").add(component.getInputName()).add("\"");
        builder.add(" id=\"").add(valueFieldId).add("\"");

        // The listening class is added under the same condition that later registers the editor,
        // so the class and the registration appear together.
        if (component.getWidget().isJSFormNodeEnabled())
          {
            builder
              .add(" class=\"")
              .add(UICSSConstants.WORKSPACE.FORM.FORMPRESENTER_LISTEN_ONVALUEINPUT)
              .add("\""); // (\") Ajax management
          }

        if (MdwDropDownList.class.isInstance(component.getWidget()))
          {
            final UIDropDownList componentSelectSpec =
              (UIDropDownList) component.getWidget();
            final Size width =
              componentSelectSpec.getWidth();
            if (width != null)
              {
                // A width style is written only when the widget is a drop-down list with a
                // non-null width.
                builder.add(
                  " style=\""
                    + StyleBridge.buildCSSAttribute(width, StyleBridge.CSSProperty.WIDTH)
                    + "\"");
              }
          }

        // Extra attributes are added after the style and before the tag is closed, so they end up
        // inside the opening select tag.
        addAttributes(component, builder);

        builder.add(">");
        // The selected value is formatted without escaping; escaping happens when it is written,
        // through addSafeAttribute and addSafeInnerHTML.
        final String selectedValue =
          component.formatOccurrence(true, ValueToHTMLEscaping.NONE, builder);
        boolean selectedValueIsAmongTheChoices = false;
        // A selected value equal to the null code counts as matched even when no null option is
        // written, so a null value never produces the error option.
        if (UIEnumerationBasedBridge.getCodeForNull().equals(selectedValue))
          {
            selectedValueIsAmongTheChoices = true;
          }
        if (vw.shallProposeNullAsPossibleValues())
          {
            builder.add("<option ");
            builder.addSafeAttribute("value", component.getCodeForNull());
            builder.add(" class=\"").add(UICSSCatalog.VALUE_ND).add("\"");
            // The null option is selected when the current value is the component's null code,
            // which also marks the value as matched.
            if (component.isCodeForNull(selectedValue))
              {
                selectedValueIsAmongTheChoices = true;
                builder.add(" selected=\"selected\"");
              }
            builder.add(">");
            builder.addSafeInnerHTML(CommonMessages.get_Adaptation_Node_ValueNull());
            builder.add("</option>");
          }

        final DisplayCursor<?> cursor = component.cursor(builder);

        while (cursor.nextItem())
          {
            if (!displayAllItem && !cursor.isCurrentValue())
              continue;
            final String value = cursor.formatCurrentValue();
            final String label = cursor.displayCurrentValue();
            builder.add("<option ").addSafeAttribute("value", value);
            // Matching is exact string equality between formatted values, so a value that formats
            // differently from every choice is reported as not among them.
            if (value.equals(selectedValue))
              {
                selectedValueIsAmongTheChoices = true;
                builder.add(" selected=\"selected\"");
              }
            builder.add(">");
            builder.addSafeInnerHTML(label);
            builder.add("</option>");
          }

        // A current value that is not among the choices stays visible and selected as an
        // error-styled option; for example, a stored "X" missing from the list shows as "(!) X".
        if (selectedValueIsAmongTheChoices == false)
          {
            builder.add("<option ");
            builder.addSafeAttribute("value", selectedValue);
            builder
              .add(" class=\"")
              .add(UICSSCatalog.ERROR)
              .add("\" title=\"");
            builder.add(CommonMessages.get__general_Error_One());
            builder.add("\" selected=\"selected\">");
            builder.addSafeInnerHTML("(!) " + selectedValue);
            builder.add("</option>");
          }

        builder.add("</select>");

        if (component.getWidget().isJSFormNodeEnabled())
          {

            final Path path = component.getBasicAspectPath();
            builder.addJS(
              JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(
                path,
                "EBX_FormNodeEditor_DropDownBox"));
            builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, component));
            builder.addJS(
              JavaScriptFormNodesRegistery.buildFormElementBindingForNode(
                valueFieldId,
                path));
          }

        // The open button is built from the field id, so it can act on the select written above;
        // it is added only when FECUtils returns one.
        final UIButtonSpec openButton =
          FECUtils.getTableRefOpenButton(component, valueFieldId, true, builder);

        if (openButton != null)
          builder.addButton(openButton);

        if (externalResourcePath != null)
          {

            if (isImageResource)
              {
                // An image preview is given the resource path and the field id, and looks up the
                // selected entry itself when clicked.
                final UIButtonSpecJSAction open =
                  new UIButtonSpecJSAction(
                    CommonMessages.get__general_Preview(),
                    "EBX_Form.previewImage('" + externalResourcePath + "','" + valueFieldId + "');");
                open.setButtonLayout(UIButtonLayout.ICON_ONLY);
                open.setButtonIcon(UIButtonIcon.PREVIEW);
                open.setExcludedFromTabFocus(true);
                open.setRelief(UIButtonRelief.FLAT);
                builder.addButton(open);
              }
            else
              {
                // Other resources open the resource path joined with the selected option's
                // displayed text at click time, not with its value attribute.
                final UIButtonSpecJSAction open =
                  new UIButtonSpecJSAction(
                    CommonMessages.get__general_Preview(),
                    "ebx_openURL('"
                      + externalResourcePath
                      + "' + document.getElementById('"
                      + valueFieldId
                      + "').options[document.getElementById('"
                      + valueFieldId
                      + "').selectedIndex].text);");
                open.setButtonLayout(UIButtonLayout.ICON_ONLY);
                open.setButtonIcon(UIButtonIcon.PREVIEW);
                open.setExcludedFromTabFocus(true);
                builder.addButton(open);
              }
          }

        if (type instanceof TypeAnyURI)
          {
            // The root path is pushed only while the URI preview button is built, and the finally
            // block pops it even if building fails.
            builder.pushCurrentPath(Path.ROOT);
            try
              {
                // The URL opened is the selected option's displayed text, read from the page when
                // the button is clicked.
                final UIButtonSpecJSAction open =
                  new UIButtonSpecJSAction(
                    CommonMessages.get__general_Preview(),
                    "ebx_openURL(document.getElementById('"
                      + valueFieldId
                      + "').options[document.getElementById('"
                      + valueFieldId
                      + "').selectedIndex].text);");
                open.setButtonLayout(UIButtonLayout.ICON_ONLY);
                open.setButtonIcon(UIButtonIcon.PREVIEW);
                builder.addButton(open);
              }
            finally
              {
                builder.popCurrentPath();
              }
          }
      }

  }
