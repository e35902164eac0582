package com.valbenia.manager;

import com.onwbp.base.misc.OToString;

/**
 * List of the possible values that indicate a view mode.
 */
public final class BrowsingMode
{
  /**
   * Maps a one-character flag, as produced by toParsableString, back to its constant; only the
   * first character is read, so "Rxyz" parses as READ_ONLY, and an empty string throws
   * StringIndexOutOfBoundsException rather than IllegalArgumentException.
   */
  public static BrowsingMode parseFlag(String aFlag)
  {
    switch (aFlag.charAt(0)) {
    case MODE_READONLY :
      return READ_ONLY;
    case MODE_NOT_IN_SCOPE :
      return NOT_IN_SCOPE;
    case MODE_VIEW :
      return VIEW;
    case MODE_EDITION :
      return EDITION;
    default :
      throw new IllegalArgumentException("Unknown flag: " + aFlag);
    }
  }

  private final String flagString;

  private final String label;

  /**
   * The flag characters must stay distinct, since parseFlag switches on them and toParsableString
   * writes them out.
   */
  private static final char MODE_READONLY = 'R';

  private static final char MODE_NOT_IN_SCOPE = 'S';

  private static final char MODE_VIEW = 'V';

  private static final char MODE_EDITION = 'E';

  /** Read only mode. */
  public static final BrowsingMode READ_ONLY = new BrowsingMode(MODE_READONLY, "Read only");

  /** Mode for a table that is not part of the current scope (dataspace, dataset). */
  public static final BrowsingMode NOT_IN_SCOPE = new BrowsingMode(MODE_NOT_IN_SCOPE, "not in scope");

  /** View mode. */
  public static final BrowsingMode VIEW = new BrowsingMode(MODE_VIEW, "view");

  /** Edition mode. */
  public static final BrowsingMode EDITION = new BrowsingMode(MODE_EDITION, "edition");

  private BrowsingMode(char aFlag, String aLabel)
  {
    this.flagString = String.valueOf(aFlag);
    this.label = aLabel;
  }

  public String getLabel()
  {
    return label;
  }

  public String toParsableString()
  {
    return flagString;
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(label).finish();
  }

  /**
   * @return <code>true</code> if browsing mode is  {@link #READ_ONLY}
   */
  public boolean isReadOnly()
  {
    // Identity comparison works because the constructor is private and only the four constants
    // exist.
    return this == READ_ONLY;
  }

  /**
   * @return <code>true</code> if browsing mode is  {@link #NOT_IN_SCOPE}
   */
  public boolean isNotInScope()
  {
    return this == NOT_IN_SCOPE;
  }

  /**
   * @return <code>true</code> if browsing mode is  {@link #VIEW}
   */
  public boolean isView()
  {
    return this == VIEW;
  }

  /**
   * @return <code>true</code> if browsing mode is  {@link #EDITION}
   */
  public boolean isEdition()
  {
    return this == EDITION;
  }

}
