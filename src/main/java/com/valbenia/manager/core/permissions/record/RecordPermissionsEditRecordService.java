/*
 * Edits an existing record-permissions record that the user selected. Setup takes the table path
 * from the record, works out access from the table that contains the record, builds the edit pane
 * and registers the record. Display and pane writing are delegated to that pane, and revert
 * restores the stored values.
 */
package com.valbenia.manager.core.permissions.record;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

public final class RecordPermissionsEditRecordService extends RecordPermissionsBaseService<RecordEntitySelection>
{
  private RecordPermissionsEditRecordPane editPane;

  @Override
  public void setupInitialObjectContext(UserServiceSetupObjectContext<RecordEntitySelection> aContext, UserServiceObjectContextBuilder aBuilder)
  {
    final Adaptation record = aContext.getEntitySelection().getRecord();
    // The table path must be set before getTableNodeOrNull below, so that the pane receives the
    // resolved schema node.
    setTablePath((String)record.get(_Permissions._TablePath));

    // Access is checked against the permissions table that holds the record.
    AccessPermission accessPermission = UIExtensionWebComponent.getAccessPermission(aContext, record.getContainerTable());

    // Not in an extension frame, so the pane shows the standard buttons.
    editPane = new RecordPermissionsEditRecordPane(getTableNodeOrNull(), accessPermission, false);

    aBuilder.registerRecordOrDataSet(RECORD_KEY, record);
  }

  @Override
  public void setupDisplay(UserServiceSetupDisplayContext<RecordEntitySelection> aContext, UserServiceDisplayConfigurator aConfigurator)
  {
    editPane.setupDisplay(aConfigurator);
  }

  @Override
  public void writePane(UserServicePaneContext userServiceEventContext, UserServicePaneWriter aWriter)
  {
    editPane.writePane(userServiceEventContext, aWriter);
  }

  @Override
  protected UserServiceEventOutcome onRevert(UserServiceProcessEventOutcomeContext<RecordEntitySelection> aContext)
  {
    final Adaptation record = aContext.getEntitySelection().getRecord();

    // Revert copies the stored script and activation flag back into the value contexts, which
    // discards unsaved edits; the table path is left as it is.
    aContext.getValueContext(RECORD_KEY, _Permissions._Script).setNewValue(record.get(_Permissions._Script));
    aContext.getValueContext(RECORD_KEY, _Permissions._Activated).setNewValue(record.get(_Permissions._Activated));

    return null;
  }
}
