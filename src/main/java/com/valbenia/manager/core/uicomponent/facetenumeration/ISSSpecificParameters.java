package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.boot.VM;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;

/**
 * Snc specific function options which can be put inside a UIFacetEnumeration
 */
public final class ISSSpecificParameters
{
  /**
   * The different possible table ref actions
   */
  public enum TableRefAction
  {
    /**
     * Selecting one record
     */
    SELECT_ONE("selectOne"),
    /**
     * Selecting multiple records
     */
    SELECT_MULTIPLE("selectMultiple"),
    /**
     * Previewing records
     */
    PREVIEW("preview");

    private final String code;

    /** Construction */
    private TableRefAction(String aCode)
    {
      this.code = aCode;
    }

    public boolean isPreview()
    {
      return PREVIEW.code.equals(this.code);
    }

    public boolean isSelectingOne()
    {
      return SELECT_ONE.code.equals(this.code);
    }

    public boolean isSelectingMultiple()
    {
      return SELECT_MULTIPLE.code.equals(this.code);
    }

    private String format()
    {
      return this.code;
    }

    /**
     * Accepts only the three exact codes, case-sensitive; null or any other text throws
     * IllegalArgumentException, which buildFromRequestOrNull logs and turns into null.
     */
    private static TableRefAction parse(String aValue)
    {
      if (SELECT_ONE.code.equals(aValue))
      {
        return SELECT_ONE;
      }
      if (SELECT_MULTIPLE.code.equals(aValue))
      {
        return SELECT_MULTIPLE;
      }
      if (PREVIEW.code.equals(aValue))
      {
        return PREVIEW;
      }
      throw new IllegalArgumentException("Unknown action " + aValue);
    }

  }

  private final String pageContainingComboBox;
  private final int comboBoxIndex;
  private final TableRefAction action;
  private final boolean inUserService;

  private static final String SEPARATOR = "@";

  /**
   * Snc specific parameters
   *
   * @param aPageContainingComboBox
   *          Page containing the Snc field
   * @param aComboBoxIndex
   *          Field index in the page
   * @param aTableRefAction
   *          The function applied
   * @param inUserService
   *          true when this is used in user service, false otherwise
   */
  public ISSSpecificParameters(String aPageContainingComboBox, int aComboBoxIndex, TableRefAction aTableRefAction,
      boolean inUserService)
  {
    this.pageContainingComboBox = aPageContainingComboBox;
    this.comboBoxIndex = aComboBoxIndex;
    this.action = aTableRefAction;
    this.inUserService = inUserService;
  }

  /**
   * Format method
   *
   * @return A String that contains the bean attributes values
   */
  private String format()
  {
    // Produces four "@"-separated fields, e.g. page "12", index 3, SELECT_ONE, false gives
    // "12@3@selectOne@false". A page value that contains "@" would not parse back, since parse
    // requires exactly four chunks.
    return this.pageContainingComboBox + SEPARATOR + this.comboBoxIndex + SEPARATOR
        + this.action.format() + SEPARATOR + this.inUserService;
  }

  /**
   * Parse method
   *
   * @param aParameterValue
   *          A String that contains the bean attributes values
   */
  private static ISSSpecificParameters parse(String aParameterValue)
  {
    // Rejects a value with no separator or one starting with it (an empty page chunk). Throws
    // NullPointerException, not IllegalArgumentException, on null; the only caller filters out
    // empty values first.
    if (aParameterValue.indexOf(SEPARATOR) <= 0)
    {
      throw new IllegalArgumentException(
          "Malformed Snc specific parameter " + aParameterValue);
    }
    // The separator is used as a regex; "@" has no special meaning there. Trailing empty chunks
    // are dropped by split, so "12@3@selectOne@" has three chunks and fails the length check.
    String[] chunks = aParameterValue.split(SEPARATOR);
    if (chunks.length != 4)
    {
      throw new IllegalArgumentException(
          "Malformed Snc specific parameter " + aParameterValue);
    }
    TableRefAction anAction = TableRefAction.parse(chunks[2]);
    // Any text other than "true" (ignoring case) reads as false, so a bad fourth field is never an
    // error.
    boolean isInUserService = Boolean.parseBoolean(chunks[3]);

    // A non-numeric index throws NumberFormatException, a subclass of IllegalArgumentException, so
    // the caller's catch also covers it.
    return new ISSSpecificParameters(chunks[0], Integer.parseInt(chunks[1]), anAction,
        isInUserService);
  }

  public String getPageIndexContainingComboBox()
  {
    return this.pageContainingComboBox;
  }

  public int getComboBoxIndexInPage()
  {
    return this.comboBoxIndex;
  }

  public TableRefAction getAction()
  {
    return this.action;
  }

  /**
   * true when this is used in the context of a user service.
   */
  public boolean isInUserService()
  {
    return this.inUserService;
  }

  /**
   * Builds the options from an UIHttpManagerComponent instance
   *
   * @param parameters
   *          The UIHttpManagerComponent instance we retrieve parameters from
   * @param session
   *          The session used to log parsing errors
   *
   * @return The built ISSSpecificParameters, or <code>null</code> if none found or none parseable
   */
  public static ISSSpecificParameters buildFromRequestOrNull(UIHttpManagerComponent parameters,
      SessionImpl session)
  {
    // Read and written under the same tableRefAction parameter name as addToRequest, so the two
    // stay symmetric.
    String issLocalParameterValue = UIHttpManagerComponentBridge.getLocalParameterValue(parameters,
        MainParameterNames.tableRefAction.getName());
    if (StringUtils.isEmpty(issLocalParameterValue))
    {
      return null;
    }
    try
    {
      final ISSSpecificParameters issSpecificParameter = ISSSpecificParameters
          .parse(issLocalParameterValue);
      return issSpecificParameter;
    }
    catch (IllegalArgumentException ex)
    {
      VM.log.frontEndError("Error parsing combo box specific parameter", ex,
          session.getUserSession());
    }
    return null;
  }

  /** Adds the Snc Specific Parameter to the request */
  public static void addToRequest(UIHttpManagerComponent request,
      ISSSpecificParameters issOptions)
  {
    // Throws NullPointerException if issOptions is null or its action is null, since format
    // dereferences the action.
    UIHttpManagerComponentBridge.addLocalParameterValue(request,
        MainParameterNames.tableRefAction.getName(), issOptions.format());
  }

}
