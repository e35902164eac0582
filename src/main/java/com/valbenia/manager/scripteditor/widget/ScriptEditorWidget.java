/*
 * Renders an Ace-based editor for a string field. write loads the Ace scripts and the grammar's
 * mode script, then emits a sized container holding the current value and starts an
 * EBX_ScriptEditor JS object with the grammar's spec. It then pushes validation annotations and
 * adds a hidden multi-line text box bound to the same node to carry the value. Height, fill,
 * read-only and a precomputed validation are set through package-private setters before write.
 * When a precomputed validation is present, it drives the annotations and validate() adds no
 * warning; otherwise grammar.validate runs in both write and validate.
 */
package com.valbenia.manager.scripteditor.widget;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.JSArrayBuilder;
import com.valbenia.manager.core.JSObjectBuilder;
import com.valbenia.manager.scripteditor.grammar.Grammar;
import com.valbenia.manager.scripteditor.grammar.ScriptValidationItem;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.base.StyleBridge;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;
import com.valbenia.ui.perspective.Perspective;
import com.valbenia.ui.perspective.PerspectiveHandler;

import java.util.List;

/**
 * A widget that allows to edit a scripting language.
 * <p>
 * This {@link UISimpleCustomWidget widget} relies on the Ace library. Here is a
 * limited list of functionalities provided by this widget:
 * <ul>
 * <li>Syntax highlighting</li>
 * <li>Auto completion</li>
 * <li>Assertive warnings and/or informational errors</li>
 * </ul>
 *
 */
public final class ScriptEditorWidget extends UISimpleCustomWidget
{
   /**
    * CSS class of the inner div that the JS editor is built on.
    */
   public static final String EDITOR_CLASS = "_ebx-script-editor_widget";
   public static final String EDITOR_PROXY_CLASS = "_ebx-script-editor_resize_proxy";
   /**
    * Name of the class added to the editor component when it has the keyboard focus
    */
   public static final String ACE_EDITOR_FOCUS_CLASS = "ace_focus";

   /**
    * Resource paths resolved against the manager module's JavaScript resources in addDependencies.
    */
   private static final String ACE_ACE_JS = "ace/ace.js";
   private static final String ACE_EXT_LANGUAGE_TOOLS_JS = "ace/ext-language_tools.js";

   private final Grammar grammar;
   /**
    * Stays null until write; write then stores the theme's HTML-editor height here, so later
    * renders reuse that value.
    */
   private Size height;
   /**
    * Initial validation of the script, optional, if {@value null} the validation is run on the widget
    * display
    */
   private List<ScriptValidationItem> initialValidation = null;
   private boolean fillRemainingHeight = false;
   private boolean isReadOnly = false;


   ScriptEditorWidget(final WidgetFactoryContext aContext, final Grammar grammar)
   {
      super(aContext);
      this.grammar = grammar;
   }

   @Override
   public void write(final WidgetWriter aWriter, final WidgetDisplayContext aContext)
   {
      // These checks run only when assertions are enabled. The factory's setup reports the same
      // two conditions as errors.
      assert grammar != null : ComponentsMessages.get_Widget_Editor_Grammar_Mandatory_Label().formatMessage(aWriter.getLocale());
      assert aContext.getValueContext().getNode().getXsTypeName().equals(SchemaTypeName.XS_STRING) :
         ComponentsMessages.get_Widget_Editor_Type_Invalid().formatMessage(aWriter.getLocale());
      addDependencies(aWriter);

      final UIBuilder builder = UIComponentWriterBridge.getBuilder(aWriter);
      final PerspectiveHandler perspective = PerspectiveHandler.newInstance(builder.getRepository(), builder.getSession());
      final Perspective currentPerspective = perspective.getCurrentPerspective(true);

      final Size minWidth = new Size(currentPerspective.getTheme().getFormInputsWidth(), Size.Unit.PIXEL);
      final String minWidthStyle = StyleBridge.buildCSSAttribute(minWidth, StyleBridge.CSSProperty.MIN_WIDTH);

      if (height == null)
      {
         height = new Size(currentPerspective.getTheme().getFormHTMLEditorsHeight(), Size.Unit.PIXEL);
      }
      final String minHeightStyle = StyleBridge.buildCSSAttribute(height, StyleBridge.CSSProperty.MIN_HEIGHT);

      // The id is derived from the widget name so the JS constructor can find the inner div.
      final String editorId = aWriter.getWidgetName() + "_editor";

      aWriter.add("<div class='_ebx-script-editor' style='" + minWidthStyle + minHeightStyle + "'>");
      aWriter.add("&nbsp;");
      aWriter.add("<div class='" + EDITOR_CLASS + "' id='" + editorId + "'>");
      aWriter.addSafeInnerHTML((String)aContext.getValueContext().getValue());
      aWriter.add("</div>");
      aWriter.add("</div>");

      final JSObjectBuilder grammarSpec = getGrammarSpecForJSEditor(aWriter);
      // Constructor arguments are the div id, the grammar spec JSON, the node's prefixed path, the
      // fill-remaining-height flag and the read-only flag, in that order.
      aWriter.addJS("var editor = new EBX_ScriptEditor('" + editorId + "', "
         + grammarSpec.build() + ",'"
         + aWriter.getPrefixedPath(Path.SELF).format() + "',"
         + fillRemainingHeight + ","
         + isReadOnly + ");");

      // A precomputed list wins even when it is empty, in which case the grammar is not called and
      // no annotations are sent.
      List<ScriptValidationItem> validation = initialValidation;
      if(validation == null)
      {
         validation = grammar.validate((String)aContext.getValueContext().getValue());
      }
      if (validation != null && validation.size() > 0)
      {
         final JSArrayBuilder validationItemsJSON = new JSArrayBuilder();
         validation.forEach(validationItem -> {
           final JSObjectBuilder validationItemJSON = new JSObjectBuilder();
           validationItemJSON.add("row", validationItem.getRow());
           validationItemJSON.add("column", validationItem.getColumn());
           validationItemJSON.add("text", validationItem.getMessage());
           String severityLabel = validationItem.getSeverity().getLabel();
           // FATAL items are sent with the ERROR label; every other severity keeps its own label.
           if(validationItem.getSeverity().equals(Severity.FATAL))
           {
              severityLabel = Severity.ERROR.getLabel();
           }
           validationItemJSON.add("type", severityLabel);
           validationItemsJSON.add(validationItemJSON);
         });
         // Relies on the `editor` variable declared by the earlier addJS call, so that call must
         // come first.
         aWriter.addJS("editor.setAnnotations(" + validationItemsJSON.build() + ");");
      }

      // The hidden box holds the field value bound to the node. It is multi-line so line breaks in
      // the script are kept, and Ajax prevalidation is off so it sends no prevalidation requests.
      aWriter.add("<div style='display: none' class='_ebx-script-editor_value'>");
      final UITextBox scriptValue = aWriter.newTextBox(Path.SELF);
      scriptValue.setAjaxPrevalidationEnabled(false);
      scriptValue.setMultiLine(true);
      aWriter.addWidget(scriptValue);
      aWriter.add("</div>");

   }

   /**
    * The grammar can add its own fields to completionAdditionalData, which the JS editor receives
    * alongside the mode name and completion URL.
    */
   private JSObjectBuilder getGrammarSpecForJSEditor(final WidgetWriter aWriter)
   {
      final JSObjectBuilder grammarSpecForEditor = new JSObjectBuilder();

      grammarSpecForEditor.add("modeName", grammar.getAceModeName());
      grammarSpecForEditor.add("completionUrl", grammar.getCompletionRestResourceUrl(aWriter));

      final JSObjectBuilder extraData = new JSObjectBuilder();
      grammar.writeAdditionalDataInCompletionRequests(extraData);
      grammarSpecForEditor.add("completionAdditionalData", extraData);

      return grammarSpecForEditor;
   }

   /**
    * Adds three script dependencies in order: Ace itself, its language tools extension, then the
    * grammar's mode script from the module the grammar names.
    */
   private void addDependencies(final WidgetWriter aWriter)
   {
      final String aceUrl = aWriter.getURLForResource(ModuleName.MANAGER_NAME.getStringName(),
         ResourceType.JSCRIPT,
         ACE_ACE_JS,
         null);
      aWriter.addJavaScriptDependency(aceUrl);
      
      final String aceLanguageUrl = aWriter.getURLForResource(ModuleName.MANAGER_NAME.getStringName(),
         ResourceType.JSCRIPT,
         ACE_EXT_LANGUAGE_TOOLS_JS,
         null);
      aWriter.addJavaScriptDependency(aceLanguageUrl);
      
      final String modeUrl = aWriter.getURLForResource(grammar.getModeModuleName().getStringName(),
         ResourceType.JSCRIPT,
         grammar.getModeUrl(),
         null);
      aWriter.addJavaScriptDependency(modeUrl);
   }

   /**
    * The setters are package-private and are called by ScriptEditorWidgetFactory.newInstance
    * before the widget is rendered.
    */
   void setHeight(final Size height)
   {
      this.height = height;
   }

   void setFillRemainingHeight(final boolean fillRemainingHeight)
   {
      this.fillRemainingHeight = fillRemainingHeight;
   }

   void setIsReadOnly(boolean isReadOnly)
   {
      this.isReadOnly = isReadOnly;
   }

   void setInitialValidation(final List<ScriptValidationItem> initialValidation)
   {
      this.initialValidation = initialValidation;
   }

   /**
    * Any non-null precomputed list, even a non-empty one, skips the warning. Otherwise a single
    * warning, in the session locale, is added however many items the grammar returns.
    */
   @Override
   public void validate(WidgetValidationContext aValidationContext)
   {
      // no need to validate if the validation has been provided (cf provideValidation)
      if(initialValidation != null)
      {
         return;
      }
      List<ScriptValidationItem> validation = grammar.validate((String)aValidationContext.getValueContext().getValue());
      if (validation != null && validation.size() > 0)
      {
         aValidationContext.getValueContext().addWarning(ComponentsMessages.get_Widget_Editor_Has_Errors().formatMessage(aValidationContext.getSession().getLocale()));
      }
   }

}
