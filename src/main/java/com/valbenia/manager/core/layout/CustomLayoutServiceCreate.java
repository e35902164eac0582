/*
 * Creates a new record through the custom layout. On first display it registers a new current
 * record for the table under the shared record key. The form is titled as a new occurrence and has
 * no toolbar. It reports creating mode to the resolver and saves through onSaveNewRecord, which
 * opens the default service on the stored record.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.ui.layout.resolved.ResolvedToolbar;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.internal.UserServiceObjectContextBuilderBridge;

public final class CustomLayoutServiceCreate extends CustomLayoutService<TableViewEntitySelection>
{
  @Override
  public void setupObjectContext(UserServiceSetupObjectContext<TableViewEntitySelection> aContext, UserServiceObjectContextBuilder aBuilder)
  {
    // Registration happens only on initial display, so redisplays such as page changes keep the
    // same record context instead of registering another new record.
    if (!aContext.isInitialDisplay())
    {
      return;
    }
    UserServiceObjectContextBuilderBridge.registerNewCurrentRecord(aBuilder, OBJECT_KEY_RECORD, aContext.getEntitySelection().getTable());
  }

  @Override
  protected void setupTitle(UserServiceSetupDisplayContext<TableViewEntitySelection> aContext, UserServiceDisplayConfigurator aConfigurator)
  {
    aConfigurator.setTitle(UiMessages.get_UITableEditor_Value_Occurrence_New());
  }

  @Override
  protected void setupToolbar(UserServiceSetupDisplayContext<TableViewEntitySelection> aContext, UserServiceDisplayConfigurator aConfigurator, ResolvedToolbar aToolbar)
  {
    // No toolbar in creation mode.
  }

  @Override
  protected boolean isCreatingRecord()
  {
    return true;
  }

  @Override
  protected boolean isDuplicatingRecord()
  {
    return false;
  }

  @Override
  protected UserServiceEventOutcome onSave(UserServiceEventContext eventContext)
  {
    return onSaveNewRecord(eventContext);
  }

  @Override
  protected boolean isWriteAllowed(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
  {
    // Always true here, but write buttons still require read-write permission on the record, since
    // isWriteActionAllowed checks it first.
    return true;
  }
}
