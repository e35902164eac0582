/*
 * CSS class names for the modeling selector popup's selector button, create button and tree, each
 * built on the global UI CSS prefix.
 */
package com.valbenia.manager.modeling.uicomponent;

import com.valbenia.ui.UICSSCatalog;

public abstract class UIModelingLayoutConstants {

	/**
	 * Tuning layout of the selection popup
	 */
	public static final String MODELING_SELECTOR_BUTTON    =UICSSCatalog.globalPrefix+"ModelingSelectorButton";
	public static final String MODELING_CREATE_BUTTON      =UICSSCatalog.globalPrefix+"ModelingCreateButton";
	public static final String MODELING_SELECTOR_TREE      =UICSSCatalog.globalPrefix+"ModelingSelectorTree";
}
