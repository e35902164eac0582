/*
 * Opens a form for a new record seeded from the selected one. On the first display a duplicated
 * record is registered under OBJECT_KEY_RECORD. The title is a fixed new-occurrence message, no
 * toolbar or navigation is configured, and saving goes through the base class's new-record path.
 * isWriteAllowed returns true for every selection.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.ui.layout.resolved.ResolvedToolbar;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

public final class CustomLayoutServiceDuplicate
  extends CustomLayoutService<RecordEntitySelection>
{
  @Override
  public void setupObjectContext(
    UserServiceSetupObjectContext<RecordEntitySelection> aContext,
    UserServiceObjectContextBuilder aBuilder)
  {
    if (!aContext.isInitialDisplay())
    {
      // initial display only
      return ;
    }
    // The duplicate is registered under the same key that the shared save logic uses.
    aBuilder.registerNewDuplicatedRecord(OBJECT_KEY_RECORD, aContext.getEntitySelection().getRecord());
  }

  @Override
  protected void setupTitle(
    UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
    UserServiceDisplayConfigurator aConfigurator)
  {
    aConfigurator.setTitle(UiMessages.get_UITableEditor_Value_Occurrence_New());
  }
  
  /**
   * Left empty, so unlike the default service no toolbar or previous/next callbacks are set.
   */
  @Override
  protected void setupToolbar(
    final UserServiceSetupDisplayContext<RecordEntitySelection> aContext,
    final UserServiceDisplayConfigurator aConfigurator,
    final ResolvedToolbar aToolbar)
  {
  }
  
  @Override
  protected boolean isCreatingRecord()
  {
    // Both flags are true, which marks this form as creating a record by duplication.
    return true;
  }

  @Override
  protected boolean isDuplicatingRecord()
  {
    return true;
  }

  @Override
  protected UserServiceEventOutcome onSave(UserServiceEventContext eventContext)
  {
    return onSaveNewRecord(eventContext);
  }
  
  @Override
  protected boolean isWriteAllowed(UserServiceSetupDisplayContext<RecordEntitySelection> aContext)
  {
    return true;
  }
}
