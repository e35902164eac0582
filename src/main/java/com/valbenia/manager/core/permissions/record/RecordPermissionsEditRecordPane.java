/*
 * Builds the form for editing one record-permissions record: the activation flag, an optional
 * read-only table path, and a script editor. The editor's grammar is built for the target table
 * node, and the current script is validated against it on every render. Which buttons appear
 * depends on the access permission and on whether the pane is inside an extension frame. Each
 * button handler only returns a SAVE, SAVE_AND_CLOSE or REVERT outcome, which the owning service
 * then processes.
 */
package com.valbenia.manager.core.permissions.record;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.core.session.AbstractManagerContext;
import com.onwbp.core.session.SessionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.script.ScriptPaneConstants;
import com.valbenia.manager.scripteditor.grammar.EditorLanguage;
import com.valbenia.manager.scripteditor.grammar.Grammar;
import com.valbenia.manager.scripteditor.grammar.ScriptValidationItem;
import com.valbenia.manager.scripteditor.widget.ScriptEditorWidget;
import com.valbenia.manager.scripteditor.widget.ScriptEditorWidgetFactory;
import com.valbenia.permissions.record.RecordPermissionsPaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIButtonConfigurableLabel;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.List;

final class RecordPermissionsEditRecordPane implements RecordPermissionsStep
{
  /**
   * May be null when the table path could not be resolved; it is passed to the grammar as it is.
   */
  private final SchemaNode tableNode;
  private final AccessPermission accessPermission;
  private final boolean isInExtensionFrame;

  RecordPermissionsEditRecordPane(SchemaNode aTableNode, AccessPermission accessPermission, boolean isInExtensionFrame)
  {
    this.tableNode = aTableNode;
    this.accessPermission = accessPermission;
    this.isInExtensionFrame = isInExtensionFrame;
  }

  @Override
  public void writePane(UserServicePaneContext userServiceEventContext, UserServicePaneWriter aWriter)
  {
    // All widgets below bind to the record registered under RECORD_KEY.
    aWriter.setCurrentObject(RECORD_KEY);

// @formatter:off
    SessionImpl sessionImpl = (SessionImpl)userServiceEventContext.getSession();
    // Reads the source-model parameter from the session's initial request. The casts assume the
    // session and its context are these implementation classes.
    final SessionContext aSessionContext = sessionImpl.getUserSession().getSessionContext();
    final AbstractManagerContext abstractManagerContext = (AbstractManagerContext)aSessionContext;
    String parameter = abstractManagerContext.getInitialRequestParameters().getAdditionalParameterValue(UIExtensionWebComponent.SRC_MODEL_PATH_PARAMETER);
// @formatter:on

    UIWidget tablePathWidget = null;
    // The table path row is shown, read-only, only when the request carries no source-model
    // parameter.
    if (parameter == null)
    {
      tablePathWidget = aWriter.newBestMatching(RecordPermissionsPaths._Permissions._TablePath);
      tablePathWidget.setEditorDisabled(true);
    }

    UIWidget activatedWidget = aWriter.newBestMatching(RecordPermissionsPaths._Permissions._Activated);
    // Users with read-only access cannot change the activation flag.
    activatedWidget.setEditorDisabled(accessPermission.isReadOnly());

    aWriter.startTableFormRow();

    if (tablePathWidget != null)
    {
      aWriter.addFormRow(tablePathWidget);
    }

    aWriter.addFormRow(activatedWidget);

    aWriter.startFormRow(RecordPermissionsPaths._Permissions._Script);

// @formatter:off
    Grammar grammar = EditorLanguage.buildGrammarFor(EditorLanguage.RecordPermission).onTableNode(tableNode,aWriter,aWriter.getLocale());
    // The current script value is validated on each render, so the editor opens showing any
    // errors.
    List<ScriptValidationItem> validation = grammar.validate((String)userServiceEventContext.getValueContext(RECORD_KEY).getValue(RecordPermissionsPaths._Permissions._Script));
    ScriptEditorWidgetFactory factory = new ScriptEditorWidgetFactory(grammar);
// @formatter:on
    factory.provideValidation(validation);
    // The editor is at least 80 pixels high and grows into the remaining height.
    factory.setMinHeight(new Size(80, Size.Unit.PIXEL));
    factory.fillRemainingHeight();
    factory.setIsReadOnly(accessPermission.isReadOnly());

    ScriptEditorWidget widget = (ScriptEditorWidget)aWriter.newCustomWidget(RecordPermissionsPaths._Permissions._Script, factory);
    aWriter.addWidget(widget);

    aWriter.endFormRow();
    aWriter.endTableFormRow();
  }

  @Override
  public void setupDisplay(UserServiceDisplayConfigurator aConfigurator)
  {
    aConfigurator.setContent(this);

    // Inside an extension frame with write access, save and revert go through the extension
    // buttons, and the standard buttons below are not set.
    if (isInExtensionFrame && accessPermission.isReadWrite())
    {
      UIExtensionWebComponent.setExtensionButtons(aConfigurator,
          UiMessages.get_ExtensionTab_CustomButtonLabel_PermissionsExtension_Save(), this::onSave,
          UiMessages.get_ExtensionTab_CustomButtonLabel_PermissionsExtension_Revert(), this::onRevert);
      return;
    }

    // Read-only access gets only a close button, even inside an extension frame.
    if (accessPermission.isReadOnly())
    {
      final UIButtonSpecNavigation closeButton = aConfigurator.newCloseButton();
      closeButton.setRelief(UIButtonRelief.EMBOSSED);
      aConfigurator.setLeftButtons(new UIButtonSpec[] { closeButton });
    }
    else
    {
      // Save is the default button; the other buttons are save-and-close, revert and close.
      final UIButtonSpecSubmit saveButton = aConfigurator.newSaveButton(this::onSave);
      saveButton.setDefaultButton(true);
      aConfigurator.setLeftButtons(new UIButtonSpec[] {
          saveButton,
          aConfigurator.newSaveCloseButton(this::onSaveAndClose),
          aConfigurator.newActionButton(UIButtonConfigurableLabel.REVERT, this::onRevert),
          aConfigurator.newCloseButton() });
    }
  }

  private UserServiceEventOutcome onSave(UserServiceEventContext aContext)
  {
    return ScriptPaneConstants.EventOutCome.SAVE;
  }

  private UserServiceEventOutcome onSaveAndClose(UserServiceEventContext aContext)
  {
    return ScriptPaneConstants.EventOutCome.SAVE_AND_CLOSE;
  }

  private UserServiceEventOutcome onRevert(UserServiceEventContext aContext)
  {
    return ScriptPaneConstants.EventOutCome.REVERT;
  }
}
