/*
 * Supplies the record form services for layout records: create, default edit and duplicate each
 * get a newly built service instance on every call. The context argument is ignored and setup does
 * nothing.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.schema.UserServiceRecordFormContext;
import com.valbenia.userservice.schema.UserServiceRecordFormFactory;
import com.valbenia.userservice.schema.UserServiceRecordFormFactoryContext;

public final class LayoutRecordFormFactory implements UserServiceRecordFormFactory
{
  /**
   * No setup is done; the factories need nothing from the context.
   */
  public void setup(UserServiceRecordFormFactoryContext context)
  {
  }

  @Override
  public UserService<TableViewEntitySelection> newUserServiceForCreate(UserServiceRecordFormContext.ForCreate aSelection)
  {
    return new CustomLayoutCreateService();
  }

  @Override
  public UserService<RecordEntitySelection> newUserServiceForDefault(UserServiceRecordFormContext.ForDefault aSelection)
  {
    // The default form for an existing record is the layout editor service, not the generic record
    // service.
    return new CustomLayoutEditorService();
  }

  @Override
  public UserService<RecordEntitySelection> newUserServiceForDuplicate(UserServiceRecordFormContext.ForDuplicate aSelection)
  {
    return new CustomLayoutDuplicateService();
  }
}
