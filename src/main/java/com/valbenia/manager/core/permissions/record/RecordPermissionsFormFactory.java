/*
 * Hands the record form machinery a fresh user service for each form mode. A create form gets a
 * service on a table view selection, while a duplicate or default (edit) form gets a service on a
 * record selection. The given contexts are never read, so the choice depends only on which method
 * is called.
 */
package com.valbenia.manager.core.permissions.record;

import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.schema.UserServiceRecordFormContext;
import com.valbenia.userservice.schema.UserServiceRecordFormFactory;
import com.valbenia.userservice.schema.UserServiceRecordFormFactoryContext;

/**
 * User service factory for record permissions.
 */
public final class RecordPermissionsFormFactory implements UserServiceRecordFormFactory {

  /**
   * The factory keeps no state, so there is nothing to prepare here.
   */
  @Override
  public void setup(UserServiceRecordFormFactoryContext aContext) {
    // nothing to do
  }

  @Override
  public UserService<TableViewEntitySelection> newUserServiceForCreate(UserServiceRecordFormContext.ForCreate aContext) {
    return new RecordPermissionsCreateService();
  }

  @Override
  public UserService<RecordEntitySelection> newUserServiceForDuplicate(UserServiceRecordFormContext.ForDuplicate aSelection) {
    return new RecordPermissionsDuplicateService();
  }

  @Override
  public UserService<RecordEntitySelection> newUserServiceForDefault(UserServiceRecordFormContext.ForDefault aSelection) {
    // The default form of an existing record opens the edit service, not a read-only view.
    return new RecordPermissionsEditRecordService();
  }
}
