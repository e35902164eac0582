/*
 * Renders one value read-only as HTML, choosing the markup from the value and its type: a
 * placeholder for null, a preview button for external resources, URIs and HTML content, item
 * information for dataspace keys and dataset names, and otherwise plain text with an optional
 * table-reference open button. Outside table mode, and when inheritance is off, it also registers
 * the node as a read-only editor in the JavaScript form registry, with arguments built by
 * getValueToJavaScript. The private helpers share the text formatting: getValueToDisplay may wrap
 * a large value in a paragraph, and otherwise defers to getFormattedTextToDisplay, which adds a
 * span carrying the component's extra HTML attributes. Branches that push the root path onto the
 * builder pop it in a finally block, so the builder's path stack stays balanced.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.OResourceExternal;
import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.TypeAnyURI;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.session.AbstractManagerContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIComponentOnOneAspect;
import com.onwbp.core.ui.component.UIDisplayValue;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.onwbp.core.ui.component.modelelement.ExtraInfos;
import com.onwbp.core.ui.component.modelelement.UIBaseModelElementSelector;
import com.onwbp.core.ui.component.modelelement.UIDatasetField;
import com.onwbp.core.ui.component.modelelement.UIDataspaceField;
import com.onwbp.core.ui.configuration.UIAbstractVC;
import com.onwbp.core.ui.configuration.UIDisplayValueDefaultVC;
import org.apache.commons.text.StringEscapeUtils;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.core.uicomponent.main.UICfNodePolicy;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UITableCellUtils;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

import java.util.Date;
import java.util.List;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

public final class UIDisplayValueManagerVC extends UIDisplayValueDefaultVC
  {

    /**
     * Response generation on a component.
     * <p>
     *
     * @param component
     *   UI component
     * @param builder
     *   The builder that generated the component that invoked <code>doResponse</code>.
     *
     */
    @Override
    protected final void doResponse(final UIComponentOnOneAspect component, final UIBuilder builder)
      {
        final Type type = component.getAssociatedType();
        final TNode node = component.getAssociatedTNode();
        final ValueWrapper vw = builder.getValueWrapper(component);
        final Object value = vw.getContextValueTolerant();

        // The registry block runs only when the builder is not in table mode and the wrapper has
        // inheritance disabled; a table cell, or a field with inheritance enabled, gets none of
        // these declarations.
        if (!(builder.isTableMode() || vw.isInheritanceEnabled()))
          {
            // describe this widget as read-only
            final Path path = component.getBasicAspectPath();
            // Every call in this block targets the same path, so the sub-terminal, the editor
            // type, both flags and the arguments all describe one node.
            builder.addJS(
              JavaScriptFormNodesRegistery.buildJSFormNodeSubTerminalRaw(path, "dummy"));

            builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(
              path,
              "EBX_FormNodeEditor_ReadOnly"));

            builder.addJS(JavaScriptFormNodesRegistery.buildIsAPVForNode(path, false));
            builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxValueSynchForNode(path, false));
            // The editor arguments are a JavaScript literal rather than HTML; for example, a Date
            // node holding a Date becomes "new Date(<millis>)", and a plain string becomes a
            // double-quoted escaped string.
            builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorArgumentsForNode(
              path,
              getValueToJavaScript(value, vw, builder)));
          }

        if (value == null)
          {
            // An auto-increment node with no value shows the auto-increment label in brackets,
            // padded with non-breaking spaces, instead of the null label.
            if (node.isAutoIncrement())
              {
                builder
                  .add("<span class=\"")
                  .add(UICSSCatalog.VALUE_ND)
                  .add("\">[&nbsp;")
                  .add(CommonMessages.get_Autoincrement_Label())
                  .add("&nbsp;]</span>");
              }
            else
              {
                // When the path ends in an indexed step, the method returns before writing
                // anything, so no null label appears for that list item.
                if (vw.getPath().getLastStep().isIndexed())
                  {
                    // Deleted value
                    return;
                  }
                builder
                  .add("<span class=\"")
                  .add(UICSSCatalog.VALUE_ND)
                  .add("\">")
                  .add(CommonMessages.get_Adaptation_Node_ValueNull())
                  .add("</span>");
              }
          }
        else
          {
            // Whitespace-only text counts as empty, so a value such as "  " skips every special
            // branch below and is rendered by the classical case.
            final boolean valueToStringIsNotEmpty = value.toString().trim().length() > 0;

            // displayedValue is HTML-escaped once here and reused in every branch; branches that
            // put it inside JavaScript string literals also apply ECMAScript escaping.
            final String displayedValue =
              ValueToHTMLEscaping.INNER_HTML_WITH_AMPERSAND.escape(
                UIAbstractVC.displayInstance(value, vw.getPath(), node, builder));
            // The external-resource check comes before the type checks, so a resource value takes
            // this branch even if its type is also a URI.
            if (valueToStringIsNotEmpty && value instanceof OResourceExternal)
              {
                final OResourceExternal resource = (OResourceExternal) value;
                displayFormattedText(displayedValue, component, builder);
                // The root path is pushed around the URL computation and the button creation, and
                // the finally block pops it even if getURLStringWithoutSubFolder throws.
                builder.pushCurrentPath(Path.ROOT);
                try
                  {
                    // The full target is baseURL followed by the displayed value; for example, a
                    // base of "res/" and a value of "a.png" open "res/a.png".
                    final String baseURL = resource.getURLStringWithoutSubFolder(
                      builder,
                      node);

                    final String javascriptCommand;
                    // Images open in the image preview, which takes the full URL and the bare
                    // name; any other resource type is opened directly as a URL.
                    if (resource.getResourceType() == OResourceTypes.Image)
                      {
                        javascriptCommand =
                          "EBX_Form.openPreviewImage('"
                            + StringEscapeUtils.escapeEcmaScript(baseURL + displayedValue)
                            + "','"
                            + StringEscapeUtils.escapeEcmaScript(displayedValue)
                            + "');";
                      }
                    else
                      {
                        javascriptCommand =
                          "ebx_openURL('"
                            + StringEscapeUtils.escapeEcmaScript(baseURL + displayedValue)
                            + "');";
                      }
                    final UIButtonSpec open =
                      new UIButtonSpecJSAction(
                        CommonMessages.get__general_Preview(),
                        javascriptCommand);
                    open.setButtonLayout(UIButtonLayout.ICON_ONLY);
                    open.setButtonIcon(UIButtonIcon.PREVIEW);
                    open.setRelief(UIButtonRelief.FLAT);
                    builder.addButton(open);
                  }
                finally
                  {
                    builder.popCurrentPath();
                  }
              }
            else if (valueToStringIsNotEmpty && (type instanceof TypeAnyURI))
              {
                displayFormattedText(displayedValue, component, builder);
                // The preview button is shown by default; only a UIDisplayValue component can turn
                // it off through its own setting.
                boolean isPreviewButtonDisplayable = true;
                if (component instanceof UIDisplayValue)
                  {
                    isPreviewButtonDisplayable = ((UIDisplayValue) component).isPreviewButtonDisplayable();
                  }

                { // checks if the component is displayed in the view for data lineage
                  final AbstractManagerContext managerContext = builder.getManagerContext();
                  final Adaptation dataset = managerContext.getCurrentInstance();
                  // With no current dataset the flag keeps the component's setting; when the
                  // current dataset is the data-lineage dataset in the data-lineage dataspace, the
                  // button is hidden whatever the component says.
                  if (dataset != null)
                    {
                      final AdaptationHome dataspace = dataset.getHome();
                      final HomeKey dataspaceKey = dataspace.getKey();
                      final AdaptationName datasetName = dataset.getAdaptationName();
                      if (DataLineageHomeSpec.BRANCH.equals(dataspaceKey)
                        && DataLineageHomeSpec.INSTANCE.equals(datasetName))
                        {
                          isPreviewButtonDisplayable = false;
                        }
                    }
                }

                if (isPreviewButtonDisplayable)
                  {
                    // The URL opened is the displayed value itself, ECMAScript-escaped so that
                    // quotes in it cannot end the single-quoted argument.
                    final UIButtonSpec open =
                      new UIButtonSpecJSAction(
                        CommonMessages.get__general_Preview(),
                        "ebx_openURL('" + StringEscapeUtils.escapeEcmaScript(displayedValue) + "');");
                    open.setButtonLayout(UIButtonLayout.ICON_ONLY);
                    open.setButtonIcon(UIButtonIcon.PREVIEW);
                    open.setRelief(UIButtonRelief.FLAT);
                    builder.addButton(open);
                  }
              }
            else if (valueToStringIsNotEmpty && type.isSimpleType_Html())
              {
                // A null label is replaced by "" because escapeEcmaScript returns null for null
                // input, which string concatenation would turn into the text "null".
                String title = builder.getDisplayPolicy().getSchemaNodeLabelOrName(node);
                if (title == null)
                  {
                    title = "";
                  }

                // the content is stored in a JavaScript array
                final String previewId = builder.getNewUniqueId();
                // The same unique id is used as the button id and as the array key suffix, so a
                // generated id "n12" pairs the button with the key "ebx_HTML_value_n12".
                final String htmlContentKey = "ebx_HTML_value_" + previewId;
                final UIButtonSpec preview =
                  new UIButtonSpecJSAction(
                    CommonMessages.get__general_Preview(),
                    "ebx_html_editorPreview('" + htmlContentKey + "',\""
                      + StringEscapeUtils.escapeEcmaScript(title) // (\") for escaping title
                      + "\");");
                preview.setId(previewId);
                preview.setTooltip(CommonMessages.get_Image_ClickToView());
                builder.addButton(preview);

                // The emitted statement assigns the escaped content to that key in a client-side
                // array, which the preview call reads back by key when the button is clicked.
                builder
                  .addJS("ebx_HTMLEditorPreview_content")
                  .addJS("[\"")
                  .addJS(htmlContentKey)
                  .addJS("\"] = \"")
                  .addJS(StringEscapeUtils.escapeEcmaScript(displayedValue))
                  .addJS("\";");
              }
            else if (valueToStringIsNotEmpty && type.isSimpleType_DataspaceKey())
              {
                // Unlike the dataset-name branch, this branch casts the raw value to String rather
                // than using the HTML-escaped text, so the value must be a String here.
                final ExtraInfos infos =
                  UIDataspaceField.getAnonymousInfosAbout((String) value, null, builder);
                UIBaseModelElementSelector.renderItemInfos(infos, builder);
              }
            else if (valueToStringIsNotEmpty && type.isSimpleType_DatasetName())
              {
                final ExtraInfos infos =
                  UIDatasetField.getAnonymousInfosAbout(displayedValue, node, null, builder, null);
                UIBaseModelElementSelector.renderItemInfos(infos, builder);
              }
            else // classical case
              {
                UIButtonSpec openButton = null;
                // An open button is requested only for non-empty values of string type whose
                // runtime class is String; FECUtils may still return null, and then no button is
                // added.
                if (type.isSimpleType_String()
                  && valueToStringIsNotEmpty
                  && value instanceof String)
                  {
                    openButton = FECUtils.getTableRefOpenButton(
                      (String) value,
                      component,
                      null,
                      false,
                      builder);
                  }
                // In table mode with a button present, the value and the button share one cell
                // with the button on the right; otherwise the value is written first and the
                // button is appended after it.
                final boolean enableSpecificDisplayForTableRefOpenButtonInTable =
                  openButton != null && builder.isTableMode();
                if (enableSpecificDisplayForTableRefOpenButtonInTable)
                  {
                    displayTableRefOpenButtonInTableWithValue(
                      component,
                      builder,
                      type,
                      TextUtils.formatWithHtmlLineSeparator(displayedValue),
                      openButton);
                  }
                else
                  {
                    displayValue(
                      component,
                      builder,
                      type,
                      TextUtils.formatWithHtmlLineSeparator(displayedValue));
                    if (openButton != null)
                      {
                        builder.addButton(openButton);
                      }
                  }
              }
          }
      }

    /**
     * Places the formatted value in the current table cell, with the open button to its right.
     */
    private static void displayTableRefOpenButtonInTableWithValue(
      final UIComponentOnOneAspect component,
      final UIBuilder builder,
      final Type type,
      final String displayedValue,
      final UIButtonSpec openButton)
      {
        UITableCellUtils.setCellContentWithButtonOnRight(
          getValueToDisplay(component, builder, type, displayedValue),
          openButton,
          builder);
      }


    /**
     * Writes the formatted value directly to the builder, with no button.
     */
    private static void displayValue(
      final UIComponentOnOneAspect component,
      final UIBuilder builder,
      final Type type,
      final String displayedValue)
      {
        final String formattedDisplayedValue = getValueToDisplay(component, builder, type, displayedValue);
        builder.add(formattedDisplayedValue);
      }


    /**
     * The large-value paragraph is used only when the path is a cf node, the builder is not in
     * table mode and the policy judges the text large; that paragraph omits the component's extra
     * HTML attributes, which every other case passes through getFormattedTextToDisplay.
     */
    private static String getValueToDisplay(
      final UIComponentOnOneAspect component,
      final UIBuilder builder,
      final Type type,
      final String displayedValue)
      {
        if (_PathServices.isCfNode(component.getBasicAspectPath())
          && !builder.isTableMode()
          && UICfNodePolicy.isStringDisplayAsLargeValue(type, displayedValue))
          {
            final StringBuilder ret = new StringBuilder();
            ret.append("<p class=\"").append(UICSSCatalog.FORM.LARGE_VALUE).append("\">");
            ret.append(displayedValue);
            ret.append("</p>");
            return ret.toString();
          }
        else
          {
            return getFormattedTextToDisplay(displayedValue, component);
          }
      }


    /**
     * Writes the attribute-wrapped text for the resource and URI branches, which never use the
     * large-value paragraph.
     */
    private static void displayFormattedText(
      final String displayedValue,
      final UIComponentOnOneAspect component,
      final UIBuilder builder)
      {
        builder.add(getFormattedTextToDisplay(displayedValue, component));
      }


    /**
     * Without extra attributes the text is returned unchanged. With them, the attributes are
     * joined by single spaces and trimmed, and whitespace in the text becomes non-breaking; for
     * example, ["class=\"a\"", "title=\"b\""] gives <span class="a" title="b">text</span>. If
     * every attribute is blank, no span is written, but the whitespace is still replaced.
     */
    private static String getFormattedTextToDisplay(
      final String displayedValue,
      final UIComponentOnOneAspect component)
      {
        if (!component.hasAdditionalHTMLAttributes())
          {
            return displayedValue;
          }
        else
          {
            final StringBuilder ret = new StringBuilder();

            String htmlAttributesToAdd = "";
            for (final String additionalHTMLAttributes :
              component.getAdditionalHTMLAttributes())
              htmlAttributesToAdd += (" " + additionalHTMLAttributes);
            htmlAttributesToAdd = htmlAttributesToAdd.trim();

            if (htmlAttributesToAdd.length() > 0)
              ret.append("<span ").append(htmlAttributesToAdd).append(">");
            ret.append(TextUtils.replaceWhiteSpaceByNonBreakableSpace(displayedValue));
            if (htmlAttributesToAdd.length() > 0)
              ret.append("</span>");

            return ret.toString();
          }
      }


    /**
     * Converts a value into JavaScript source text by testing the node in a fixed order:
     * non-terminal or complex, date, list, boolean, enumeration, then a quoted-string fallback.
     * When a value's runtime class does not match the node's type check, the value falls through
     * to the later checks.
     */
    public static String getValueToJavaScript(
      final Object value,
      final ValueWrapper vw,
      final UIBuilder navBuilderContext)
      {
        final TNode node = vw.getTNode();
        // Returns the literal undefined for nodes that are neither terminal values nor descendants
        // of one, and for any complex node, so no value is passed for structures.
        if ((!(node.isTerminalValue() || node.isTerminalValueDescendant())) || node.isComplex()) // terminal values (also when a terminal value is in complex structure)
          {
            return "undefined";
          }
        if (node.isJavaTypeDate())
          {
            if (value == null)
              {
                return "null";
              }
            if (Date.class.isInstance(value))
              {
                // The date is passed as epoch milliseconds; for example, a Date with time 0
                // becomes "new Date(0)".
                return "new Date(" + ((Date) value).getTime() + ")";
              }
          }
        if (node.isList())
          {
            if (value == null)
              {
                return "[]";
              }
            if (List.class.isInstance(value))
              {
                // Each item is converted with the same wrapper and so the same node, which runs it
                // through the same checks; on a boolean list, for example, [true, false] becomes
                // "[true,false]", and an empty list becomes "[]".
                final List<?> values = (List<?>) value;
                final StringBuilder ret = new StringBuilder();
                ret.append("[");
                boolean isFirstItem = true;
                for (final Object valueItem : values)
                  {
                    if (!isFirstItem)
                      ret.append(",");
                    isFirstItem = false;
                    ret.append(getValueToJavaScript(valueItem, vw, navBuilderContext));
                  }
                ret.append("]");
                return ret.toString();
              }
          }
        if (node.isJavaTypeBoolean())
          {
            if (value == null)
              {
                return "null";
              }
            if (Boolean.class.isInstance(value))
              {
                return value.equals(Boolean.TRUE) ? "true" : "false";
              }
          }
        if (node.getFacetEnumeration() != null) // avoids creating a UI editor when the node is not an enumeration
          {
            if (value == null)
              {
                return "null";
              }
            // The editor is built under the parameter name "dummy" only to test its class and to
            // read the label of the current value; nothing is rendered from it here.
            final UIComponentChangingValue uiEditor =
              navBuilderContext
                .getManagerContext()
                .getUIPolicy()
                .getUIEditor(
                  node,
                  ParameterName.forName("dummy"),
                  MdwBestMatchingWidget.newInstance(vw.getPath()),
                  null,
                  navBuilderContext);
            // Only an incremental-search selector yields a JSON object; any other enumeration
            // editor falls through to the quoted-string case.
            if (UIIncrementalSearchSelector.class.isInstance(uiEditor))
              {
                final UIIncrementalSearchSelector uiIncrementalSearchSelector =
                  (UIIncrementalSearchSelector) uiEditor;

                // The JSON object has three entries: the value's toString as key, the label with
                // double quotes replaced by their HTML form, and an empty previewURL.
                final JsonObjectBuilder valueJsonObject = Json.createObjectBuilder();
                valueJsonObject.add("key", value.toString());

                valueJsonObject.add(
                  "label",
                  TextUtils.replaceDoubleQuoteByHtmlQuote(
                    FECUtils.getLabelForActualValue(
                      uiIncrementalSearchSelector,
                      navBuilderContext)));

                valueJsonObject.add("previewURL", "");

                return valueJsonObject.build().toString();
              }
          }
        // A null value that reached this point becomes an empty string literal. Anything else
        // becomes a double-quoted, ECMAScript-escaped string; for example, a'b becomes "a\'b".
        if (value == null)
          {
            return "\"\"";
          }
        return "\"" + StringEscapeUtils.escapeEcmaScript(value.toString()) + "\"";
      }
  }
