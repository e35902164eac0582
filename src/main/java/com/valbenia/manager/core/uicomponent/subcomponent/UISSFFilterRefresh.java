/*
 * Writes script, run in a popup inside a parent window, that resubmits the owning simple search
 * filter and then closes the popup. The filter id comes from the table filter index request
 * parameter or, in a hierarchy view, from the filter of the current level. The parent's
 * "<id>_submitSSF" function is called only when its name is a plain identifier and the function is
 * defined in the parent.
 */
package com.valbenia.manager.core.uicomponent.subcomponent;

import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.core.views.ViewsConfigurationContext;

public final class UISSFFilterRefresh extends UIPageComponent
{
  public UISSFFilterRefresh()
  {
  }
  
  public UISSFFilterRefresh(TagParser parser)
  {
  }

  @Override
  public void doResponse(ManagerContext managerContext, UIBuilder builder)
  {
    String ownerFilterID = builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);
    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    // In a hierarchy view the request parameter is replaced by the current level's filter wrapper
    // id.
    if (viewsConfigurationContext.isHierarchy())
    {
      UISimpleSearchFilter uiSSF = viewsConfigurationContext.getUiSsfForHierarchyLevel(viewsConfigurationContext.getCurrentLevel());
      ownerFilterID = uiSSF.getFilterWrapperID();
    }

    // For example, the id "f1" gives the function name "f1_submitSSF".
    String submitFilterFunctionName = ownerFilterID + "_submitSSF";
    // The name is written straight into the script text, so a name with any other character skips
    // the call, but the popup is still closed.
    if (isScriptIdentifier(submitFilterFunctionName))
    {
      builder.add_cr().add("if(parent.").add(submitFilterFunctionName).add(" !== undefined) {");
      builder.add_cr().add("parent.").add(submitFilterFunctionName).add("(\"SSF_filterRefresh\");");
      builder.add_cr().add("}");
    }
    builder.add_cr().add("parent.EBX_Utils.closeInternalPopup();");
  }

  /**
   * Accepts only letters, digits, '_' and '$'; an empty name would pass, but the fixed suffix
   * means the name is never empty here.
   */
  private static boolean isScriptIdentifier(String name)
  {
    for (int i = 0; i < name.length(); i++)
    {
      char c = name.charAt(i);
      if (!Character.isLetterOrDigit(c) && c != '_' && c != '$')
      {
        return false;
      }
    }
    return true;
  }
}
