/*
 * Provides the editor for a new version name, shown or edited on its own node. Its input is
 * validated only when the sibling create-version flag reads true.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * User component for the new version name; its input is only validated when a version is to be
 * created.
 */
public final class UIDataModelVersionName
extends UIBeanEditor
{

  public UIDataModelVersionName()
  {
    super();
  }

  public void addForDisplay(
    UIResponseContext aResponse)
  {
    aResponse.addUIBestMatchingDisplay(Path.SELF, "");
  }

  public void addForEdit(
    UIResponseContext aResponse)
  {
    aResponse.addUIBestMatchingEditor(Path.SELF, "");
  }

  @Override
  public boolean shallValidateInput(
    UIRequestContext aRequest)
  {
    // The sibling value is found by taking the last step of the create-version path and resolving
    // it from the parent. The cast below throws ClassCastException if that value is not a Boolean.
    Object value = aRequest.getValue(Path.PARENT.add(DataModelPublicationContext._createVersionPath.getLastStep()));
    Boolean createVersion = (Boolean) value;

    // An unset flag is treated like false, so validation is skipped.
    if (createVersion == null)
    {
      return false;
    }

    if (createVersion == false)
    {
      return false;
    }

    return true;
  }
}
