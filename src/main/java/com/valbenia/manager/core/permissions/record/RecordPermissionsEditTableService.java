/*
 * Edits the record permission for a table named by a request parameter, shown in an extension
 * frame over a dataset. The permissions record is found by parsing that table path as its primary
 * key. If no record exists, a new one is registered and filled with defaults the first time the
 * display is set up. Revert restores either the stored values or those same defaults.
 */
package com.valbenia.manager.core.permissions.record;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.permissions.record.RecordPermissionsEditTableConstants;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

public final class RecordPermissionsEditTableService extends RecordPermissionsBaseService<DatasetEntitySelection> implements RecordPermissionsEditTableConstants
{
  /**
   * Assigned only during setup; null means no permissions record existed for the table.
   */
  private Adaptation record;
  /**
   * Keeps the defaults from being written again on later setupDisplay calls, which would overwrite
   * the user's edits.
   */
  private boolean initialized = false;

  private RecordPermissionsEditRecordPane editPane;

  @Override
  public void setupInitialObjectContext(UserServiceSetupObjectContext<DatasetEntitySelection> aContext, UserServiceObjectContextBuilder aBuilder)
  {
    // The same parameter serves both as the table path and as the primary key of the permissions
    // record.
    final String paramTablePath = aContext.getParameter(UIExtensionWebComponent.SRC_MODEL_PATH_PARAMETER);
    setTablePath(paramTablePath);

    final Adaptation dataset = aContext.getEntitySelection().getDataset();
    final AdaptationTable permissionsTable = dataset.getTable(_Permissions.getPathInSchema());

    AccessPermission accessPermission = UIExtensionWebComponent.getAccessPermission(aContext, permissionsTable);

    // Opened in an extension frame, so a user with write access gets the extension save and revert
    // buttons.
    editPane = new RecordPermissionsEditRecordPane(getTableNodeOrNull(), accessPermission, true);

    record = permissionsTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(paramTablePath));
    if (record == null)
    {
      aBuilder.registerNewRecord(RECORD_KEY, permissionsTable);
    }
    else
    {
      aBuilder.registerRecordOrDataSet(RECORD_KEY, record);
    }
  }

  @Override
  public void setupDisplay(UserServiceSetupDisplayContext<DatasetEntitySelection> aContext, UserServiceDisplayConfigurator aConfigurator)
  {
    // Defaults apply only to a newly registered record, and only once.
    if (record == null && !initialized)
    {
      aContext.getValueContext(RECORD_KEY, _Permissions._TablePath).setNewValue(getTablePath());
      aContext.getValueContext(RECORD_KEY, _Permissions._Script).setNewValue("");
      aContext.getValueContext(RECORD_KEY, _Permissions._Activated).setNewValue(false);

      initialized = true;
    }

    editPane.setupDisplay(aConfigurator);
  }

  @Override
  public void writePane(UserServicePaneContext userServiceEventContext, UserServicePaneWriter aWriter)
  {
    editPane.writePane(userServiceEventContext, aWriter);
  }

  @Override
  protected UserServiceEventOutcome onRevert(UserServiceProcessEventOutcomeContext<DatasetEntitySelection> aContext)
  {
    // When there is no stored record, revert falls back to the same defaults as setupDisplay: an
    // empty script and activation off.
    aContext.getValueContext(RECORD_KEY, _Permissions._Script).setNewValue(record != null ? record.get(_Permissions._Script) : "");
    aContext.getValueContext(RECORD_KEY, _Permissions._Activated).setNewValue(record != null ? record.get(_Permissions._Activated) : false);

    return null;
  }
}
