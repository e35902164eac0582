/*
 * Creates a new layout from a table view: it registers one new record of the selected table, shows
 * a form with its name and target table, and on save writes that record and then a layout
 * definition whose body is the default layout of the target table. setupObjectContext runs first
 * and keeps the container data model on the instance. The save method reads that model later, from
 * a button event. The Save and Save-and-Close handlers both call save and differ only in what
 * follows. Save reopens the stored record, found by its name, in the default service, while
 * Save-and-Close closes the service.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.modeling.extensions.DataModelExtensionContext;
import com.valbenia.schema.DataModel;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.XPathExpressionHelper;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.Session;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.layout.LayoutBuilder;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths;
import com.valbenia.ui.layout.persist.LayoutLoadSaveHelper;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.ArrayList;

/**
 * Service to create a Layout from scratch.
 */
public final class CustomLayoutCreateService implements UserService<TableViewEntitySelection>, UserServicePane
{
  /**
   * Unique service key for this service.
   */
  public static final ServiceKey SERVICE_KEY = ServiceKeyInternal.LAYOUT_CREATE;

  /**
   * Key of the single new record that the form edits; writePane, save and onSave all reach the
   * same entered values through it.
   */
  private static final ObjectKey OBJECT_RECORD = ObjectKey.forName("record");

  /**
   * Container data model read on the first display; the save handlers run outside any data model
   * extension context.
   */
  private DataModel dataModel;

  /* USER SERVICE */

  @SuppressWarnings("rawtypes")
  @Override
  public void setupObjectContext(
    final UserServiceSetupObjectContext<TableViewEntitySelection> aContext,
    final UserServiceObjectContextBuilder aBuilder)
  {
    // The record is registered only on the first display, so later displays after an event keep
    // the record already registered and the values typed into it.
    if (!aContext.isInitialDisplay())
    {
      return;
    }
    aBuilder.registerNewRecord(
      OBJECT_RECORD,
      aContext.getEntitySelection().getTable());
    // Stored on the instance because save reads it later, from inside a button event, to resolve
    // the target table path.
    this.dataModel = DataModelExtensionContext.getContainerDataModelOrNull();
  }

  @Override
  public void setupDisplay(
    final UserServiceSetupDisplayContext<TableViewEntitySelection> aContext,
    final UserServiceDisplayConfigurator aConfigurator)
  {
    // This same object is the pane, so writePane draws the form content.
    aConfigurator.setContent(this);

    // Each handler captures the setup context aContext, so save can still reach the session and
    // the entity selection when the button is clicked.
    final UIButtonSpecSubmit saveButton = aConfigurator
        .newSaveButton(
          userServiceEventContext -> onSave(
            aContext,
            userServiceEventContext));
    saveButton.setDefaultButton(true);
    // Buttons are Save, Save-and-Close, Revert and Close; only Save is marked as the default
    // button.
    aConfigurator.setLeftButtons(
      saveButton,
      aConfigurator
          .newSaveCloseButton(
            userServiceEventContext -> onSaveAndClose(
              aContext,
              userServiceEventContext)),
      aConfigurator.newRevertButton(),
      aConfigurator.newCloseButton());
  }

  /** Click on "Save" button. */
  @SuppressWarnings("rawtypes")
  private UserServiceEventOutcome onSave(
    final UserServiceSetupDisplayContext<TableViewEntitySelection> aContext,
    final UserServiceEventContext userServiceEventContext)
  {
    // A failed save returns no outcome, so the user stays on the form and sees the error that save
    // added.
    if (!save(aContext, userServiceEventContext))
    {
      return null;
    }
    // The name is read again after the save to find the stored record; the helper turns it into a
    // string literal for the predicate instead of concatenating it raw.
    final String formName = (String) userServiceEventContext.getValueContext(
      OBJECT_RECORD,
      LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name).getValue();
    final Adaptation newRecord = aContext
        .getEntitySelection().getTable().lookupFirstRecordMatchingPredicate(
          LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name.format()
              + "="
              + XPathExpressionHelper.encodeLiteralStringWithDelimiters(formName));
    return UserServiceNext.nextService(
      ServiceKey.DEFAULT_SERVICE,
      newRecord);
  }

  /** Click on "Save and Close" button. */
  private UserServiceEventOutcome onSaveAndClose(
    final UserServiceSetupDisplayContext<TableViewEntitySelection> aContext,
    final UserServiceEventContext userServiceEventContext)
  {
    if (!save(aContext, userServiceEventContext))
    {
      return null;
    }
    return UserServiceNext.nextClose();
  }

  @SuppressWarnings("unchecked")
  private boolean save(final UserServiceSetupDisplayContext<TableViewEntitySelection> aContext,
      final UserServiceEventContext userServiceEventContext)
  {
    // The session supplies the locale for error messages and is passed on to the layout save.
    final Session session = aContext.getSession();

    // Create the record.
    final String formName = (String) userServiceEventContext.getValueContext(
      OBJECT_RECORD,
      LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name).getValue();
    final String targetTable = (String) userServiceEventContext.getValueContext(
      OBJECT_RECORD,
      LayoutDefinitionPaths._Root_Layouts._Root_Layouts_TargetTable).getValue();
    // Reset the expression.
    userServiceEventContext.getValueContext(
      OBJECT_RECORD,
      LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Expression).setNewValue((String) null);

    // Save the record.
    final ProcedureResult procedureResult = userServiceEventContext.save(OBJECT_RECORD);
    // When the record save fails, the error is added in the user's locale and no layout definition
    // is written.
    if (procedureResult.hasFailed())
    {
      userServiceEventContext.addError(procedureResult.getExceptionFullMessage(session.getLocale()));
      return false;
    }

    // Save the Layout definition, using default layout for the target table.
    final TableViewEntitySelection entitySelection = aContext.getEntitySelection();
    // The target table value must be a path that parses and resolves under the container model's
    // root node, kept from the first display.
    final SchemaNode tableNode = this.dataModel.getRootNode().getNode(Path.parse(targetTable));
    // The new definition takes the form's name and target table string, an empty parameter list,
    // and the default layout built from the resolved table node as its body.
    final LayoutDefinition newLayout = new LayoutDefinition(
        formName,
        targetTable,
        new ArrayList<>(),
        LayoutBuilder.defaultLayoutForTable(tableNode));
    // Any existing definition with the same name in the selection's dataset is overwritten.
    LayoutLoadSaveHelper.saveAndOverwriteExistingLayout(
      newLayout,
      entitySelection.getDataset(),
      session);
    return true;
  }

  @Override
  public void validate(
    final UserServiceValidateContext<TableViewEntitySelection> aContext)
  {
    // NOP
  }

  @Override
  public UserServiceEventOutcome processEventOutcome(
    final UserServiceProcessEventOutcomeContext<TableViewEntitySelection> aContext,
    final UserServiceEventOutcome anEventOutcome)
  {
    // Outcomes are passed through unchanged, and validate adds no checks of its own.
    return anEventOutcome;
  }

  /* USER SERVICE PANE */

  @SuppressWarnings("unchecked")
  @Override
  public void writePane(
    final UserServicePaneContext aPaneContext,
    final UserServicePaneWriter aWriter)
  {
    // The form is one table of rows holding only the name and target table fields of the new
    // record; the expression field is not shown.
    aWriter.setCurrentObject(OBJECT_RECORD);
    aWriter.startTableFormRow();
    aWriter.addFormRow(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name);
    aWriter.addFormRow(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_TargetTable);
    aWriter.endTableFormRow();
  }
}
