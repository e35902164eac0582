/*
 * Maps the record form actions to user services: the default form of a selected record gets a new
 * CustomComponentEditorService, duplication gets a new CustomComponentDuplicateService, and
 * creation gets null. Each call returns a fresh service instance, and setup configures nothing.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.schema.UserServiceRecordFormContext;
import com.valbenia.userservice.schema.UserServiceRecordFormFactory;
import com.valbenia.userservice.schema.UserServiceRecordFormFactoryContext;

public final class ComponentRecordFormFactory implements UserServiceRecordFormFactory {

  @Override
  public UserService<TableViewEntitySelection> newUserServiceForCreate(UserServiceRecordFormContext.ForCreate aContext) {
    // Creation gets no service from this factory, unlike the default and duplicate cases below.
    return null;
  }

  @Override
  public UserService<RecordEntitySelection> newUserServiceForDefault(UserServiceRecordFormContext.ForDefault aSelection) {
    return new CustomComponentEditorService();
  }

  @Override
  public UserService<RecordEntitySelection> newUserServiceForDuplicate(UserServiceRecordFormContext.ForDuplicate aSelection) {
    return new CustomComponentDuplicateService();
  }

  @Override
  public void setup(UserServiceRecordFormFactoryContext aContext) {
  }

}
