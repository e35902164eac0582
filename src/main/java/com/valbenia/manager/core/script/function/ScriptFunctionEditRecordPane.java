/*
 * Builds the form for one script function record. The field path is shown as a disabled widget.
 * The script appears in a grammar-aware editor when the field node is known, and otherwise in a
 * disabled multi-line text box. setupDisplay registers this pane as the content and picks the
 * buttons from the same two facts, fieldNode and accessPermission, which are fixed at
 * construction. The save, save-and-close and revert buttons only return outcome constants from
 * ScriptPaneConstants, so whatever runs after those outcomes has to save or revert the record.
 */
package com.valbenia.manager.core.script.function;

import com.valbenia.manager.core.script.ScriptPaneConstants;
import com.valbenia.manager.scripteditor.grammar.EditorLanguage;
import com.valbenia.manager.scripteditor.grammar.Grammar;
import com.valbenia.manager.scripteditor.grammar.ScriptValidationItem;
import com.valbenia.manager.scripteditor.widget.ScriptEditorWidget;
import com.valbenia.manager.scripteditor.widget.ScriptEditorWidgetFactory;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIButtonConfigurableLabel;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.List;

/**
 * User service pane to edit the script of a script function record.
 * <p>
 * The script editor is only available when the field node is known; otherwise the script is shown read-only.
 */
final class ScriptFunctionEditRecordPane implements ScriptFunctionStep {
    /**
     * Null when the field node could not be resolved. Null selects the read-only text box and the
     * close-only button set.
     */
    private final SchemaNode fieldNode;
    /**
     * isReadOnly() drives the editor's read-only flag. isReadWrite() decides whether the save
     * buttons appear, so these are two separate checks on the same permission.
     */
    private final AccessPermission accessPermission;

    ScriptFunctionEditRecordPane(final SchemaNode aFieldNode, final AccessPermission accessPermission) {
        this.fieldNode = aFieldNode;
        this.accessPermission = accessPermission;
    }

    @Override
    public void writePane(final UserServicePaneContext userServiceEventContext, final UserServicePaneWriter aWriter) {
        // Must come first, because the widgets and form rows below resolve their paths against the
        // object registered under RECORD_KEY.
        aWriter.setCurrentObject(RECORD_KEY);
        final UIWidget pathWidget = aWriter.newBestMatching(_ScriptFunction._FieldPath);
        // The field path is displayed but can never be edited in this pane.
        pathWidget.setEditorDisabled(true);
        aWriter.startTableFormRow();
        aWriter.addFormRow(pathWidget);
        aWriter.startFormRow(_ScriptFunction._Script);
        // Shows the mandatory marker next to the script row.
        aWriter.addJS_setNodeMandatoryIndicator(true, _ScriptFunction._Script);
        if (fieldNode != null) {
            // The grammar is bound to the target field node, and the writer and locale are passed
            // in, so the editor and the validation below know that field's context.
            final Grammar grammar = EditorLanguage.buildGrammarFor(EditorLanguage.ScriptFunction)
                    .onFieldNode(fieldNode, aWriter, aWriter.getLocale());
            // Validates the script currently held in the value context, which may already contain
            // unsaved edits, so the editor opens with diagnostics for what the user sees. The
            // value is cast to String.
            final List<ScriptValidationItem> validation = grammar.validate((String) userServiceEventContext
                    .getValueContext(RECORD_KEY).getValue(_ScriptFunction._Script));
            final ScriptEditorWidgetFactory factory = new ScriptEditorWidgetFactory(grammar);
            factory.provideValidation(validation);
            // The editor is at least 400 pixels high and then grows to fill the rest of the pane.
            factory.setMinHeight(new Size(400, Size.Unit.PIXEL));
            factory.fillRemainingHeight();
            factory.setIsReadOnly(accessPermission.isReadOnly());
            // The cast relies on the factory above producing a ScriptEditorWidget.
            final ScriptEditorWidget widget = (ScriptEditorWidget) aWriter.newCustomWidget(_ScriptFunction._Script, factory);
            aWriter.addWidget(widget);
        } else {
            // Without a field node there is no grammar to build, so the raw script is shown as
            // disabled multi-line text.
            final UITextBox widget = aWriter.newTextBox(_ScriptFunction._Script);
            widget.setMultiLine(true);
            widget.setEditorDisabled(true);
            aWriter.addWidget(widget);
        }
        aWriter.endFormRow();
        aWriter.endTableFormRow();
    }

    @Override
    public void setupDisplay(final UserServiceDisplayConfigurator aConfigurator) {
        aConfigurator.setContent(this);
        // Without a field node, or without read-write permission, nothing can be saved, so only a
        // close button is offered.
        if (fieldNode == null || accessPermission.isReadWrite() == false) {
            final UIButtonSpecNavigation closeButton = aConfigurator.newCloseButton();
            // No leave confirmation here, because no save action exists in this branch.
            closeButton.setAskBeforeLeavingModifiedForm(false);
            closeButton.setRelief(UIButtonRelief.EMBOSSED);
            aConfigurator.setLeftButtons(new UIButtonSpec[]{closeButton});
        } else {
            // Save is the default button. The full set is save, save-and-close, revert and close.
            final UIButtonSpecSubmit saveButton = aConfigurator.newSaveButton(this::onSave);
            saveButton.setDefaultButton(true);
            aConfigurator.setLeftButtons(new UIButtonSpec[]{
                    saveButton, aConfigurator.newSaveCloseButton(this::onSaveAndClose),
                    aConfigurator.newActionButton(UIButtonConfigurableLabel.REVERT, this::onRevert),
                    aConfigurator.newCloseButton()});
        }
    }

    /**
     * Returns the SAVE outcome and does nothing else.
     */
    private UserServiceEventOutcome onSave(final UserServiceEventContext userServiceEventContext) {
        return ScriptPaneConstants.EventOutCome.SAVE;
    }

    private UserServiceEventOutcome onSaveAndClose(final UserServiceEventContext userServiceEventContext) {
        return ScriptPaneConstants.EventOutCome.SAVE_AND_CLOSE;
    }

    private UserServiceEventOutcome onRevert(final UserServiceEventContext userServiceEventContext) {
        return ScriptPaneConstants.EventOutCome.REVERT;
    }

}
