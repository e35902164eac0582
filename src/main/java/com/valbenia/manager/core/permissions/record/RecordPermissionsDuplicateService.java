/*
 * Creates a record permission for a newly chosen table, seeded with the script of the selected
 * record and always starting deactivated.
 */
package com.valbenia.manager.core.permissions.record;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;

@SuppressWarnings("deprecation")
public final class RecordPermissionsDuplicateService extends RecordPermissionsCreateBaseService<RecordEntitySelection>
{
  /**
   * The record being duplicated. getScript reads it, so it is only usable after
   * setupInitialObjectContext has run.
   */
  private Adaptation originalRecord;

  @Override
  String getScript()
  {
    return (String)originalRecord.get(_Permissions._Script);
  }

  @Override
  boolean isActivated()
  {
    // Because the copy starts inactive, it can be saved even if the copied script does not parse
    // against the new table.
    return false;
  }

  @Override
  protected void setupInitialObjectContext(UserServiceSetupObjectContext<RecordEntitySelection> aContext, UserServiceObjectContextBuilder aBuilder)
  {
    super.setupInitialObjectContext(aContext, aBuilder);

    originalRecord = aContext.getEntitySelection().getRecord();
  }
}
