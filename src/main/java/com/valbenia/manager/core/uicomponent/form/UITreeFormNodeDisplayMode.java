package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.base.schema.view.NodeDisplayMode;
import com.valbenia.ui.form.UIFormNode;

/**
 * How a node appears in the tree form's anchor list and body.
 */
public enum UITreeFormNodeDisplayMode
{

  /**
   * Anchor doesn't appear in list
   */
  NONE,

  /**
   * Simple anchor (no children displayed)<BR>
   * In current form, displays simple the widget
   */
  SIMPLE,

  /**
   * Deep + expanded anchor (children displayed)
   */
  DEEP_EXPANDED,

  /**
   * Deep + collapsed anchor (children not displayed)
   */
  DEEP_COLLAPSED,

  /**
   * Simple link
   */
  SIMPLE_LINK;

  /**
   * Returns null for modes that are neither collapsed, expanded nor link; callers choose their own
   * default.
   */
  public static UITreeFormNodeDisplayMode parse( NodeDisplayMode nodeDisplayMode )
  {
    if( nodeDisplayMode.isCollapsedMode() )
    {
      return DEEP_COLLAPSED;
    }
    if( nodeDisplayMode.isExpandedMode() )
    {
      return DEEP_EXPANDED;
    }

    if( nodeDisplayMode.isLinkMode() )
    {
      return SIMPLE_LINK;
    }
    return null;
  }

  /**
   * Unlike the other overload this never returns null: unlisted modes become NONE, and INLINE is
   * the only source of SIMPLE.
   */
  public static UITreeFormNodeDisplayMode parse( UIFormNode.DisplayMode displayMode )
  {

    switch( displayMode )
    {
      case COLLAPSED:
        return DEEP_COLLAPSED;
      case EXPANDED:
        return DEEP_EXPANDED;
      case LINK:
        return SIMPLE_LINK;
      case INLINE:
        return SIMPLE;
      default:
        return NONE;
    }

  }
}
