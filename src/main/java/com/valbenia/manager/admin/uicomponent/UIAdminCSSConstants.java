package com.valbenia.manager.admin.uicomponent;

import com.valbenia.ui.UICSSCatalog;

/**
 * Holds CSS class names and element identifiers for the administration screens; every value is
 * built on UICSSCatalog.globalPrefix so it shares the catalog's namespace.
 */
public abstract class UIAdminCSSConstants {

  /**
   * A table cell containing a closed DataSpace
   */
  public static final String DATASPACE_CLOSED = UICSSCatalog.globalPrefix + "DataspaceClosed";
  /**
   * A table cell containing a closed snapshot
   */
  public static final String DATASPACE_SNAPSHOT_CLOSED = UICSSCatalog.globalPrefix + "DataspaceSnapshotClosed";
  /**
   * A table cell containing History information
   */
  public static final String HISTORY = UICSSCatalog.globalPrefix + "History";
  /**
   * A table cell containing a DataSpace with History
   */
  public static final String DATASPACE_WITH_HISTORY = UICSSCatalog.globalPrefix + "DataspaceWithHistory";
  /**
   * A table cell containing a closed DataSpace with History
   */
  public static final String DATASPACE_CLOSED_WITH_HISTORY = UICSSCatalog.globalPrefix + "DataspaceClosedWithHistory";
  /**
   * Securedsession flag for sessions screen.
   */
  public static final String SSL_SESSION_FLAG = UICSSCatalog.globalPrefix + "SecuredSessionFlag";
  /**
   * Identifier for "select all" container in purge screen
   */
  public static final String PURGE_BUTTON_SELECT_ALL_CONTAINER_ID = UICSSCatalog.globalPrefix + "purgeSelectAllContainer";
  /**
   * Identifier for "select all" UICheckBox in purge screen
   */
  public static final String PURGE_BUTTON_SELECT_ALL_ID = UICSSCatalog.globalPrefix + "purgeSelectAll";

}
