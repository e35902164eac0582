/*
 * Lets the signed-in user view and edit their own user record from the default directory.
 * setupObjectContext finds that record on the first display, registers it under the currentUser
 * key and caches its schema node in userSchemaNode. writeDisplay and onSave both read that cached
 * node, so they rely on setup having run first. Which fields are shown, editable or saved is
 * decided per field by the directory's self-edition permission, not by the usual access rules. The
 * save button runs onSave, which copies the editable values back in a transaction.
 */
package com.valbenia.manager.core.uicomponent.myprofile;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.Severity;
import com.onwbp.boot.VM;
import com.valbenia.i18n.UserMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.manager.core.uicomponent.form.UIAbstractFormPaneWriter;
import com.valbenia.manager.core.uicomponent.form.UIAbstractFormPaneWriterBridge;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.directory.DirectoryDefault;
import com.valbenia.service.directory.DirectoryDefaultBridge;
import com.valbenia.service.directory.UserAdaptationHelper;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceTransaction;
import com.valbenia.userservice.UserServiceValidateContext;

import java.text.MessageFormat;
import java.util.Locale;

public final class MyProfileService implements UserService<DataspaceEntitySelection>
{
  /**
   * Key under which the user record is registered in setup and later read by the pane writer and
   * the save handler; all three must use the same key.
   */
  private static final ObjectKey _CurrentUserObjectKey = ObjectKey.forName("currentUser");

  /**
   * Null until setupObjectContext finds the user record. It stays null when the directory is not
   * DirectoryDefault or the user has no record, and then writeDisplay shows the access-denied
   * message.
   */
  private SchemaNode userSchemaNode = null;

  @Override
  public void setupObjectContext(UserServiceSetupObjectContext<DataspaceEntitySelection> aContext, UserServiceObjectContextBuilder aBuilder)
  {
    // The lookup runs only on the first display; later requests reuse the registered record and
    // the node cached in this instance.
    if (aContext.isInitialDisplay())
    {
      DirectoryDefault directory = DirectoryDefault.getInstance(aContext.getRepository());
      if (directory != null)
      {
        Adaptation currentUser = UserAdaptationHelper.lookupUserAdaptation(aContext.getSession().getUserReference(), directory);
        if (currentUser != null)
        {
          aBuilder.registerRecordOrDataSet(_CurrentUserObjectKey, currentUser);
          // Cached so the display and save steps can walk the record's fields without looking the
          // user up again.
          this.userSchemaNode = currentUser.getSchemaNode();
        }
      }
      else
      {
        VM.log.kernelError(ServiceKey.MY_PROFILE+" can only be used with DirectoryDefault.");
      }
    }
  }

  @Override
  public void setupDisplay(UserServiceSetupDisplayContext<DataspaceEntitySelection> aContext, UserServiceDisplayConfigurator aConfigurator)
  {
    // The default buttons trigger onSave, and the pane content is produced by writeDisplay.
    aConfigurator.setDefaultButtons(this::onSave);
    aConfigurator.setContent(this::writeDisplay);
  }

  @Override
  public void validate(UserServiceValidateContext<DataspaceEntitySelection> aContext)
  {
    // nothing to do
  }

  @Override
  public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<DataspaceEntitySelection> aContext, UserServiceEventOutcome anEventOutcome)
  {
    return anEventOutcome;
  }

  private void writeDisplay(UserServicePaneContext aPaneContext, UserServicePaneWriter aWriter)
  {
    // No user record was found in setup, so an error-styled block with the access-denied title is
    // written instead of a form.
    if (userSchemaNode == null)
    {
      aWriter.add("<div ");
      aWriter.addSafeAttribute("class", UICSSCatalog.getCSSClassForSeverity(Severity.ERROR, true, true));
      aWriter.add(">");
      aWriter.add(UiMessages.get_UIAccessDenied_Title());
      aWriter.add("</div>");
      return;
    }
    aWriter.setCurrentObject(_CurrentUserObjectKey);
    aWriter.startTableFormRow();
    Repository repository = aPaneContext.getRepository();
    ValueContext user = aPaneContext.getValueContext(_CurrentUserObjectKey);
    // Each top-level field of the user record becomes at most one form row. Hidden fields are
    // skipped and read-write fields get an editable widget. Read-only fields get a disabled widget
    // only when they hold a value, so an empty read-only field is left out entirely.
    for (SchemaNode child : this.userSchemaNode.getNodeChildren())
    {
      AccessPermission access = DirectoryDefaultBridge.getSelfEditionPermission((TNode) child, repository);
      if (access.isHidden())
        continue;
      Path path = Path.SELF.add(child.getPathInAdaptation());
      UIWidget widget = aWriter.newBestMatching(path);
      // Rows are added ignoring the standard permission checks because access was already decided
      // by the self-edition permission above.
      if (access.isReadWrite())
        UIAbstractFormPaneWriterBridge.addFormRowIgnoringPermission((UIAbstractFormPaneWriter) aWriter, widget);
      else
      {
        Object value = user.getValue(path);
        if (value != null)
        {
          widget.setEditorDisabled(true);
          UIAbstractFormPaneWriterBridge.addFormRowIgnoringPermission((UIAbstractFormPaneWriter) aWriter, widget);
        }
      }
    }
    aWriter.endTableFormRow();
  }

  private UserServiceEventOutcome onSave(UserServiceEventContext anEventContext)
  {
    // The directory and the user are looked up again here rather than reused from setup; a missing
    // user still closes the service without saving.
    DirectoryDefault directory = DirectoryDefault.getInstance(anEventContext.getRepository());
    if (directory != null)
    {
      Adaptation currentUser = UserAdaptationHelper.lookupUserAdaptation(anEventContext.getSession().getUserReference(), directory);
      
      if (currentUser != null)
      {
        // save
        UserServiceTransaction transaction = anEventContext.createTransaction();
        ValueContextForInputValidation serviceContext = anEventContext.getValueContext(_CurrentUserObjectKey);
        Repository repository = anEventContext.getRepository();
        // The procedure runs with all privileges, so the update is governed only by the
        // self-edition permissions checked below and not by the user's access rights.
        transaction.add((Procedure) procedureContext ->
        {
	        // bypass ACL
	        procedureContext.setAllPrivileges(true);
	        // modify current user
	        ValueContextForUpdate valueContext = procedureContext.getContext(currentUser.getAdaptationName());
	        // Only non-association fields marked read-write for self-edition are copied from the
	        // submitted form values into the update context; all other fields keep their stored
	        // values.
	        for (SchemaNode child : this.userSchemaNode.getNodeChildren())
	        {
	          // association nodes and fields not editable by the user are skipped
	          if (!child.isAssociationNode()
	            && DirectoryDefaultBridge.getSelfEditionPermission((TNode) child, repository).isReadWrite())
	          {
	            Path path = Path.SELF.add(child.getPathInAdaptation());
	            Object newValue = serviceContext.getValue(path);
	            valueContext.setValue(newValue, path);
	          }
	        }
	        // A single modification applies all the copied values to the user record at once.
	        procedureContext.doModifyContent(currentUser, valueContext);
        });
        ProcedureResult procedureResult = transaction.execute(true);
        // On failure the error is logged and null is returned instead of the close outcome.
        if (procedureResult.hasFailed())
        {
          VM.log.kernelError("Update of user profile failed", procedureResult.getException());
          return null;
        }
      }
      // Reached after a successful save, and also when no user record was found.
      return UserServiceNext.nextClose();
    }
    else
    {
      // Builds a localized message by joining the generic error title and message with one space,
      // adds it to the form, and returns null rather than closing.
      Locale locale = anEventContext.getSession().getLocale();
      String message = MessageFormat.format("{0} {1}",
        UserMessages.get_FrontEnd_Exception_Error(null).formatMessage(locale),
        UserMessages.get_FrontEnd_Exception_Message(null).formatMessage(locale));
      anEventContext.addError(message);
      VM.log.kernelError("Update of user profile failed. Reason: directory not found.");
      return null;
    }
  }

}
