/*
 * Represents the four page layout modes as fixed instances, each tied to a short flag string.
 * parse maps a flag to its instance and format returns that flag, so the two round-trip.
 * haveHeader and haveNavigation report which areas a mode includes.
 */
package com.valbenia.manager.core.context;

import com.onwbp.base.misc.OToString;

public final class LayoutMode
{
  private static final String HEADER_NAVIGATION_WORKSPACE_FLAG = "HNW";
  private static final String HEADER_WORKSPACE_FLAG = "HW";
  private static final String NAVIGATION_WORKSPACE_FLAG = "NW";
  private static final String WORKSPACE_FLAG = "W";

  private final String flag;

  public static final LayoutMode HEADER_NAVIGATION_WORKSPACE = new LayoutMode(HEADER_NAVIGATION_WORKSPACE_FLAG);
  public static final LayoutMode HEADER_WORKSPACE = new LayoutMode(HEADER_WORKSPACE_FLAG);
  public static final LayoutMode NAVIGATION_WORKSPACE = new LayoutMode(NAVIGATION_WORKSPACE_FLAG);
  public static final LayoutMode WORKSPACE = new LayoutMode(WORKSPACE_FLAG);

  private LayoutMode(String flag)
  {
    this.flag = flag;
  }
  
  /**
   * Matching is exact and case-sensitive; null or any other string throws
   * IllegalArgumentException.
   */
  public static LayoutMode parse(String flag)
  {
    if (HEADER_NAVIGATION_WORKSPACE_FLAG.equals(flag))
    {
      return HEADER_NAVIGATION_WORKSPACE;
    }
    if (HEADER_WORKSPACE_FLAG.equals(flag))
    {
      return HEADER_WORKSPACE;
    }
    if (NAVIGATION_WORKSPACE_FLAG.equals(flag))
    {
      return NAVIGATION_WORKSPACE;
    }
    if (WORKSPACE_FLAG.equals(flag))
    {
      return WORKSPACE;
    }
    throw new IllegalArgumentException("Unknwon layout mode: " + flag);
  }

  public String format()
  {
    return flag;
  }
  
  public boolean haveHeader()
  {
    // equals is not overridden, so this compares identity, which works because the private
    // constructor limits instances to the four constants.
    return HEADER_NAVIGATION_WORKSPACE.equals(this) || HEADER_WORKSPACE.equals(this);
  }
  
  public boolean haveNavigation()
  {
    return HEADER_NAVIGATION_WORKSPACE.equals(this) || NAVIGATION_WORKSPACE.equals(this);
  }
  
  @Override
  public String toString()
  {
    // The output shows the flag followed by the hash code.
    final OToString oto = new OToString(this);
    oto.appendBasic(flag);
    return oto.finishWithHashCode();
  }
}
