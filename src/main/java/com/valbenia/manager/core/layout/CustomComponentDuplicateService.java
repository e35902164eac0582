/*
 * Copies a layout component under a new name that the user types. On the first display, a
 * duplicated record of the selected component is registered as an editable object, and the
 * original name is kept in a field. The pane shows only the name field of that copy. Both save
 * buttons run the same save step, which refuses a name already in the table, reloads the original
 * definition and writes a new definition with the typed name. Save then opens the new record in
 * the default service, and save-and-close ends the service.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContent;
import com.valbenia.i18n.UowPrinterMessages;
import com.valbenia.schema.XPathExpressionHelper;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.Session;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.persist.ComponentLoadSaveHelper;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths;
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

final public class CustomComponentDuplicateService implements
    UserService<RecordEntitySelection>,
    UserServicePane {

  public static final ServiceKey             SERVICE_KEY                 = ServiceKeyInternal.COMPONENT_DUPLICATE;

  /**
   * Key of the duplicated record object; setupObjectContext, save and writePane must all use the
   * same key.
   */
  private static final ObjectKey           OBJECT_DUPLICATE   = ObjectKey.forName("duplicate");

  /**
   * Set only on the initial display and read by save, so it outlives the following events of this
   * service instance.
   */
  private String originalName;

  @Override
  public void setupObjectContext(
      final UserServiceSetupObjectContext<RecordEntitySelection> aContext,
      final UserServiceObjectContextBuilder aBuilder) {

    // Later requests reuse the object registered at first display, so the copy is not registered
    // again and the name typed so far is kept.
    if(!aContext.isInitialDisplay()) {
      return;
    }
    final Adaptation originalRecord = aContext.getEntitySelection().getRecord();

    aBuilder.registerNewDuplicatedRecord(OBJECT_DUPLICATE, originalRecord);

    this.originalName = originalRecord.getString(LayoutDefinitionPaths._Root_Components._Root_Components_Name);
  }

  @Override
  public void setupDisplay(
      final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
      final UserServiceDisplayConfigurator aConfigurator) {
    aConfigurator.setContent(this);

    final UIButtonSpecSubmit saveButton = aConfigurator.newSaveButton(
        c -> onSave(aContext, c));
    saveButton.setDefaultButton(true);

    aConfigurator.setLeftButtons(
        saveButton,
        aConfigurator.newSaveCloseButton(
            c -> onSaveAndClose(aContext, c)),
        aConfigurator.newCloseButton());
  }

  private UserServiceEventOutcome onSave(
      final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
      final UserServiceEventContext userServiceEventContext) {
    // A null outcome keeps the user on this pane with the error added by save.
    if (!this.save(aContext, userServiceEventContext)) {
          return null;
        }

    final String duplicateName = (String) userServiceEventContext.
        getValueContext(OBJECT_DUPLICATE, LayoutDefinitionPaths._Root_Components._Root_Components_Name)
        .getValue();

    // The record is found again by the name just saved, because save writes a definition rather
    // than returning the new record.
    final Adaptation duplicateRecord = aContext.getEntitySelection().getTable()
        .lookupFirstRecordMatchingPredicate(
            LayoutDefinitionPaths._Root_Components._Root_Components_Name.format() + "="
                + XPathExpressionHelper.encodeLiteralStringWithDelimiters(String.valueOf(duplicateName)));

    // Hands the new copy to the default service, so the user continues on the duplicate, not on
    // the original.
    return UserServiceNext.nextService(ServiceKey.DEFAULT_SERVICE, duplicateRecord);
  }


  private UserServiceEventOutcome onSaveAndClose(
      final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
      final UserServiceEventContext userServiceEventContext) {
    if (!this.save(aContext, userServiceEventContext)) {
          return null;
        }
    return UserServiceNext.nextClose();
  }

  private boolean save(
      final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
      final UserServiceEventContext userServiceEventContext) {
    final Session session = aContext.getSession();

    // Read from the duplicated object's name field, which writePane puts on the form.
    final String duplicateName = (String) userServiceEventContext
        .getValueContext(OBJECT_DUPLICATE, LayoutDefinitionPaths._Root_Components._Root_Components_Name)
        .getValue();


    // If the field is empty, String.valueOf turns null into the text "null", so the predicate
    // looks for a record with that literal name.
    final Adaptation existingRecord = aContext
        .getEntitySelection().getTable()
        .lookupFirstRecordMatchingPredicate(
            LayoutDefinitionPaths._Root_Components._Root_Components_Name.format() + "="
                + XPathExpressionHelper.encodeLiteralStringWithDelimiters(String.valueOf(duplicateName)));

    // This check is what stops the overwriting save below from replacing a component that already
    // has the typed name.
    if (existingRecord != null) {
      userServiceEventContext.addError(
          UowPrinterMessages.get_AddErrorCannotCreateSincePrimaryKeyUsed().formatMessage(
              session.getLocale()));
      return false;
    }

    final Adaptation dataset = aContext.getEntitySelection().getDataset();
    // The definition is reloaded by the original name, rather than taken from the duplicated
    // record, so the parameters and body come from the stored component.
    final LayoutDefinition originalComponent = ComponentLoadSaveHelper.loadComponent(dataset, this.originalName);

    // Only the name changes; the target table, parameters and body are passed on from the
    // original.
    final LayoutDefinition newComponent = new LayoutDefinition(
        duplicateName,
        originalComponent.getTargetTable(),
        originalComponent.getParameters(),
        originalComponent.getBody());

    ComponentLoadSaveHelper.saveAndOverwriteExistingComponent(
        newComponent,
        (CfContent) dataset,
        session);
    return true;
  }

  @Override
  public void validate(final UserServiceValidateContext<RecordEntitySelection> aContext) {
  }

  @Override
  public UserServiceEventOutcome processEventOutcome(
      final UserServiceProcessEventOutcomeContext<RecordEntitySelection> aContext,
      final UserServiceEventOutcome anEventOutcome) {
    // Outcomes pass through unchanged, so the button callbacks alone decide navigation.
    return anEventOutcome;
  }

  @Override
  public void writePane(final UserServicePaneContext aPaneContext, final UserServicePaneWriter aWriter) {
    // Binds the rows that follow to the duplicated record, so the name edited is that of the copy.
    aWriter.setCurrentObject(OBJECT_DUPLICATE);
    aWriter.startTableFormRow();
    aWriter.addFormRow(LayoutDefinitionPaths._Root_Components._Root_Components_Name);
    aWriter.endTableFormRow();
  }
}
