package com.valbenia.manager.data.uicomponent;

import com.valbenia.ui.UICSSCatalog;

/**
 * Central place to store magic constants.
 */
public final class UIDataLayoutConstants
{

  
  /**
   * CSS class of the instance selector button.
   */
  public static final String INSTANCE_SELECTOR_BUTTON =  UICSSCatalog.globalPrefix
                                                      + "InstanceSelectorButton";
  
  
  /**
   * CSS class of the instance creation button.
   */
  public static final String INSTANCE_CREATE_BUTTON =  UICSSCatalog.globalPrefix
                                                      + "InstanceCreateButton";
}
