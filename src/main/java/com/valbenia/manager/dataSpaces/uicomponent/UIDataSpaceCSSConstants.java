package com.valbenia.manager.dataSpaces.uicomponent;

import com.valbenia.ui.UICSSCatalog;

/**
 * A list of constants that help adding style to UI components.
 */
public abstract class
UIDataSpaceCSSConstants
{
    /**
     * All class names share the global CSS prefix so they match the stylesheet's naming scheme.
     */
    private static final String PREFIX = UICSSCatalog.globalPrefix;
    
    
    /* ---------------------- */
    /*        Interface       */
    /* ---------------------- */
    
    public static final String HOME_TREE_BRANCH = PREFIX + "Branch";
    
    public static final String HOME_TREE_VERSION = PREFIX + "Version";
    
    
    /* ---------------------- */
    /*    Slave Dataspaces    */
    /* ---------------------- */
    
    public static final String LOCK_WARNING_BAR = PREFIX + "LockWarningBar";
}
