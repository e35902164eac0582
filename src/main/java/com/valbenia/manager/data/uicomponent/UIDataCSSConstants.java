package com.valbenia.manager.data.uicomponent;

import com.valbenia.ui.UICSSCatalog;

/**
 * 
 * Central place to store CSS class names, to simplify maintenance.
 * 
 */
public abstract class UIDataCSSConstants
{



  /**
   * CSS class of the data selector.
   */
  public static final String DATA_SELECTOR              = UICSSCatalog.globalPrefix
                                                          + "DataSelector";

  /**
   * CSS class of the data selector in browsing category mode.
   */
  public static final String DATA_SELECTOR_ADMIN_CATEGORY = UICSSCatalog.globalPrefix
                                                          + "DataSelector_AdminCategory";
  /**
   * CSS class of the data selector in browsing instance mode.
   */
  public static final String DATA_SELECTOR_INSTANCE       = UICSSCatalog.globalPrefix
                                                          + "DataSelector_Instance";

  /**
   * Note: this CSS class is used to apply style to the validation report
   */
  public final static String DATASET_VALIDATION_REPORT              = UICSSCatalog.globalPrefix
                                                                    + "DataSetValidationReport";

  /**
   * Note: this CSS class is used to apply style to the validation report
   */

  public final static String DATASET_VALIDATION_REPORT_LINE_ORIGIN  = UICSSCatalog.globalPrefix
                                                                    + "DataSetValidationLineOrigin";

  /**
   * Note: this CSS class is used to apply style to the validation report
   */
  public final static String DATASET_VALIDATION_REPORT_LINE_MESSAGE = UICSSCatalog.globalPrefix
                                                                    + "DataSetValidationLineMessage";

}
