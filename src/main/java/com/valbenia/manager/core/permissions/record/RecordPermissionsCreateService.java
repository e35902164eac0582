/*
 * Creates a new record permission with an empty script and activation off, so its first save
 * passes validation without any parsing.
 */
package com.valbenia.manager.core.permissions.record;

import com.valbenia.ui.selection.TableViewEntitySelection;

final class RecordPermissionsCreateService extends RecordPermissionsCreateBaseService<TableViewEntitySelection>
{
  @Override
  String getScript()
  {
    return "";
  }

  @Override
  boolean isActivated()
  {
    return false;
  }
}
