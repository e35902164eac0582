package com.valbenia.manager.scripteditor.widget;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.scripteditor.grammar.Grammar;
import com.valbenia.manager.scripteditor.grammar.ScriptValidationItem;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.util.List;

/**
 * The factory used to display a widget allowing to edit a script thanks to the Ace library.
 *
 */
public final class ScriptEditorWidgetFactory implements UIWidgetFactory<ScriptEditorWidget>
{
   /**
    * May be null; setup reports that as an error message but newInstance still builds widgets with
    * it.
    */
   private final Grammar grammar;
   /**
    * Null means the widget falls back to the theme's HTML editor height.
    */
   private Size minHeight;
   /**
    * Initial validation of the script, optional, if {@value null} the validation is run on the widget
    * display
    */
   private List<ScriptValidationItem> initialValidation = null;
   private boolean fillRemainingHeight = false;
   private boolean isReadOnly = false;

   /**
    * Creates an instance of {@link ScriptEditorWidgetFactory} with the specifed {@link Grammar}.
    * @param grammar the {@link Grammar}
    */
   public ScriptEditorWidgetFactory(final Grammar grammar)
   {
      this.grammar = grammar;
   }

   @Override
   public ScriptEditorWidget newInstance(final WidgetFactoryContext aContext)
   {
      // Every widget receives the factory's current settings, so a setter called later affects
      // only widgets created afterwards.
      final ScriptEditorWidget editor = new ScriptEditorWidget(aContext, this.grammar);
      editor.setHeight(minHeight);
      editor.setFillRemainingHeight(fillRemainingHeight);
      editor.setIsReadOnly(isReadOnly);
      editor.setInitialValidation(initialValidation);
      return editor;
   }

   @Override
   public void setup(WidgetFactorySetupContext aContext)
   {
      // Both checks run and may each add an error, so a null grammar on a non-string node reports
      // two messages.
      if(grammar == null)
      {
         final UserMessageRef error = ComponentsMessages.get_Widget_Editor_Grammar_Mandatory_Label();
         error.setSeverity(Severity.ERROR);
         aContext.addMessage(error);
      }
      if(!aContext.getSchemaNode().getXsTypeName().equals(SchemaTypeName.XS_STRING))
      {
         final UserMessageRef error = ComponentsMessages.get_Widget_Editor_Type_Invalid();
         error.setSeverity(Severity.ERROR);
         aContext.addMessage(error);
      }
   }

   /**
    * Sets the height of the coding area.
    * <p>
    * <i>If not set, the height of the form HTML editors of the current theme is used.</i>
    * @param minHeight the minimal height of the text area
    */
   public final void setMinHeight(Size minHeight)
   {
      this.minHeight = minHeight;
   }

   /**
    * Provides an already computed validation of the script. If not provided, the validation is
    * done during the rendering and the validation of the component.
    * This value is passed to each widget created by the newInstance() method.
    * Thus (as this method changes the state of the {@link UIWidgetFactory}) this method must be
    * called with either an empty value list or {@value null} for normal use.
    * @param initialValidation the list of already existing validation items for the script
    * or {@value null}
    */
   public final void provideValidation(final List<ScriptValidationItem> initialValidation)
   {
      // Kept on the factory and shared by every widget it creates, so the same list stands in for
      // the validation of every value.
      this.initialValidation = initialValidation;
   }

   /**
    * Makes the height of the coding area fill the remaining space of the window.
    */
   public final void fillRemainingHeight()
   {
      // There is no way to turn this back off once called.
      this.fillRemainingHeight = true;
   }

   /**
    * Allows to set if the Script Editor is read-only.
    * @param isReadOnly true in order to set the script editor to read-only
    */
   public final void setIsReadOnly(final boolean isReadOnly)
   {
      this.isReadOnly = isReadOnly;
   }

}
