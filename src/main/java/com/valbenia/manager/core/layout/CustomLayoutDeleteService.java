/*
 * Delete service for layouts that reports no impacts. The impact pane it supplies is therefore
 * empty.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

/**
 * Service to delete a Layout.
 */
public final class CustomLayoutDeleteService extends AbstractLayoutDeleteService
{
  /**
   * Unique service key for this service.
   */
  public static final ServiceKey SERVICE_KEY = ServiceKeyInternal.LAYOUT_DELETE;

  @Override
  protected boolean hasImpacts(
    final UserServiceSetupObjectContext<TableViewEntitySelection> aContext,
    final UserServiceObjectContextBuilder aBuilder)
  {
    // Always false, so the delete runs with no impact check.
    return false;
  }

  @Override
  protected UserServicePane getImpactPane(
    final UserServiceSetupDisplayContext<TableViewEntitySelection> aContext,
    final UserServiceDisplayConfigurator aConfigurator)
  {
    // Empty pane; nothing is written because there are never impacts to show.
    return (aPaneContext, aWriter) -> {
      // NOP
    };
  }
}
