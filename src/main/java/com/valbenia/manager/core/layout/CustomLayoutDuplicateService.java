/*
 * Duplicates one selected layout record. On the first display it registers a duplicated copy of
 * the record and stores the original's name. The form shows the copy's name and target table. On
 * save it refuses any name already present in the table, then loads the original layout definition
 * by the stored name and saves a new definition that keeps the original's parameters and body
 * under the new name and target table. Save then opens the record found by the new name, while
 * Save-and-Close closes the service.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.i18n.UowPrinterMessages;
import com.valbenia.schema.XPathExpressionHelper;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.Session;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths;
import com.valbenia.ui.layout.persist.LayoutLoadSaveHelper;
import com.valbenia.ui.selection.RecordEntitySelection;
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

/**
 * Service to duplicate a Layout.
 */
public final class CustomLayoutDuplicateService
    implements UserService<RecordEntitySelection>,
    UserServicePane
{
  /**
   * Unique service key for this service.
   */
  public static final ServiceKey SERVICE_KEY = ServiceKeyInternal.LAYOUT_DUPLICATE;

  /**
   * Key of the duplicated record that the form edits and that save and onSave read the new name
   * from.
   */
  private static final ObjectKey OBJECT_DUPLICATE = ObjectKey.forName("duplicate");

  // State stored on instance.
  private String originalName;

  /* USER SERVICE */

  @Override
  public void setupObjectContext(
    final UserServiceSetupObjectContext<RecordEntitySelection> aContext,
    final UserServiceObjectContextBuilder aBuilder)
  {
    // The copy is registered only on the first display, so later displays keep the values the user
    // typed.
    if (!aContext.isInitialDisplay())
    {
      return;
    }
    final Adaptation originalRecord = aContext.getEntitySelection().getRecord();
    // The copy starts with the original's values, so its name field first shows the original name;
    // saving without changing it finds the original record and fails the existence check.
    aBuilder.registerNewDuplicatedRecord(
      OBJECT_DUPLICATE,
      originalRecord);
    // Kept on the instance because the copy's name field can be edited; save needs this name to
    // load the source definition.
    originalName = originalRecord.getString(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name);
  }

  @Override
  public void setupDisplay(
    final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
    final UserServiceDisplayConfigurator aConfigurator)
  {
    aConfigurator.setContent(this);

    final UIButtonSpecSubmit saveButton = aConfigurator
        .newSaveButton(
          userServiceEventContext -> onSave(
            aContext,
            userServiceEventContext));
    // Only Save is the default button; this form has Save, Save-and-Close and Close, but no Revert
    // button.
    saveButton.setDefaultButton(true);
    aConfigurator.setLeftButtons(
      saveButton,
      aConfigurator
          .newSaveCloseButton(
            userServiceEventContext -> onSaveAndClose(
              aContext,
              userServiceEventContext)),
      aConfigurator.newCloseButton());
  }

  /** Click on "Save" button. */
  private UserServiceEventOutcome onSave(
    final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
    final UserServiceEventContext userServiceEventContext)
  {
    // A failed save returns no outcome, so the form stays open with the error that save added.
    if (!save(aContext, userServiceEventContext))
    {
      return null;
    }
    final String duplicateName = (String) userServiceEventContext.getValueContext(
      OBJECT_DUPLICATE,
      LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name).getValue();
    // The record is found by the new name, quoted as a literal by the helper, and is then opened
    // in the default service.
    final Adaptation duplicateRecord = aContext
        .getEntitySelection().getTable().lookupFirstRecordMatchingPredicate(
          LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name.format()
              + "="
              + XPathExpressionHelper.encodeLiteralStringWithDelimiters(duplicateName));
    return UserServiceNext.nextService(
      ServiceKey.DEFAULT_SERVICE,
      duplicateRecord);
  }

  /** Click on "Save and Close" button. */
  private UserServiceEventOutcome onSaveAndClose(
    final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
    final UserServiceEventContext userServiceEventContext)
  {
    if (!save(aContext, userServiceEventContext))
    {
      return null;
    }
    return UserServiceNext.nextClose();
  }

  @SuppressWarnings("unchecked")
  private boolean save(final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
      final UserServiceEventContext userServiceEventContext)
  {
    final Session session = aContext.getSession();

    // Check the record does not already exist.
    final String duplicateName = (String) userServiceEventContext.getValueContext(
      OBJECT_DUPLICATE,
      LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name).getValue();
    // Any record whose name equals the entered name blocks the save, including the original itself
    // when the name was left unchanged.
    final Adaptation existingRecord = aContext
        .getEntitySelection().getTable().lookupFirstRecordMatchingPredicate(
          LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name.format()
              + "="
              + XPathExpressionHelper.encodeLiteralStringWithDelimiters(duplicateName));
    if (existingRecord != null)
    {
      // The error uses the primary-key-in-use message in the user's locale, and no definition is
      // written.
      userServiceEventContext.addError(
        UowPrinterMessages.get_AddErrorCannotCreateSincePrimaryKeyUsed().formatMessage(
          session.getLocale()));
      return false;
    }

    // Save the Layout definition as a copy of the original definition.
    final String targetTable = (String) userServiceEventContext.getValueContext(
      OBJECT_DUPLICATE,
      LayoutDefinitionPaths._Root_Layouts._Root_Layouts_TargetTable).getValue();
    final Adaptation dataset = aContext.getEntitySelection().getDataset();
    // The source definition is loaded from the selection's dataset by the name stored on the first
    // display, not by the edited name.
    final LayoutDefinition originalLayout = LayoutLoadSaveHelper.loadLayout(
      dataset,
      originalName);
    // Only the name and target table come from the form; the parameters and body are taken from
    // the original definition.
    final LayoutDefinition newLayout = new LayoutDefinition(
        duplicateName,
        targetTable,
        originalLayout.getParameters(),
        originalLayout.getBody());
    // Writes the new definition, overwriting any definition with the same name in that dataset.
    LayoutLoadSaveHelper.saveAndOverwriteExistingLayout(newLayout, dataset, session);
    return true;
  }

  @Override
  public void validate(
    final UserServiceValidateContext<RecordEntitySelection> aContext)
  {
    // NOP
  }

  @Override
  public UserServiceEventOutcome processEventOutcome(
    final UserServiceProcessEventOutcomeContext<RecordEntitySelection> aContext,
    final UserServiceEventOutcome anEventOutcome)
  {
    // Outcomes are passed through unchanged, and validate adds no checks.
    return anEventOutcome;
  }

  /* USER SERVICE PANE */

  @Override
  public void writePane(
    final UserServicePaneContext aPaneContext,
    final UserServicePaneWriter aWriter)
  {
    // The form shows only the name and target table fields of the duplicated record.
    aWriter.setCurrentObject(OBJECT_DUPLICATE);
    aWriter.startTableFormRow();
    aWriter.addFormRow(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name);
    aWriter.addFormRow(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_TargetTable);
    aWriter.endTableFormRow();
  }
}
