/*
 * Defines shared constants: message-box severity codes, three brightness levels, a sample IP
 * restriction pattern, aspect keys and a large set of schema paths. Each path is built by
 * appending a name segment to a parent path. The parent is the session domain, the security policy
 * node, the ergonomic policy node from ToolConstants, or the custom CSS node, so children depend
 * on their parent being built first. Fields of an interface are implicitly public, static and
 * final, so the message field with no modifiers is as public as the rest.
 */
package com.valbenia.manager.core;

import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.core.session.AbstractManagerConstants;
import com.onwbp.core.session.SessionConstants;
import com.valbenia.schema.Path;

public interface ManagerConstants extends AbstractManagerConstants
{

  static final String DATABASE_NOT_WRITABLE = "Organisation database is not writable, organisation administration is forbidden within EBX.Manager.";
  /**
   * Severity codes are one-letter strings, so compare them with equals rather than ==.
   */
  public static final String MESSAGE_BOX_SEVERITY_ERROR = "E";
  public static final String MESSAGE_BOX_SEVERITY_WARNING = "W";
  public static final String MESSAGE_BOX_SEVERITY_INFORMATION = "I";
  /**
   * These are boxed Integer values, so compare them with equals or unbox them first.
   */
  public static final Integer BRIGHTNESS_DARK = 0;
  public static final Integer BRIGHTNESS_MEDIUM = 50;
  public static final Integer BRIGHTNESS_LIGHT = 100;
  public static final String IPRestrictionPatternSample = "((127\\.0\\.0\\.1)|(192\\.168\\.[0-9]{1,3}\\.[0-9]{1,3}))";

  /**
   * Each key is created from its name string, so that string, not the constant's name, is what
   * identifies it.
   */
  public static final AspectKey _repositoryKey = AspectKey.forName("repository");
  public static final AspectKey _adaptationTreeKey = AspectKey.forName("adaptationTree");
  public static final AspectKey _nodeCategoryNomenclatureKey =
    AspectKey.forName("nodeCategoryNomenclature");
  public static final AspectKey _selectedNodeCategoryKey =
    AspectKey.forName("selectedNodeCategory");
  public static final AspectKey _rootLabelKey = AspectKey.forName("rootLabel");
  public static final AspectKey _rootDescriptionKey = AspectKey.forName("rootDescription");

  /**
   * The security policy node sits under the session domain, and its three settings hang off it. It
   * must stay declared before them, because the qualified reference
   * ManagerConstants._securityPolicyPath compiles even ahead of its declaration but would then
   * read null during initialization.
   */
  public final static Path _securityPolicyPath = SessionConstants._Domain.add("securityPolicy");
  public final static Path _securityPolicyIPRestrictionPath =
    ManagerConstants._securityPolicyPath.add("securityPolicyIPRestriction");
  public final static Path _securityPolicyIPv4PatternPath =
    ManagerConstants._securityPolicyPath.add("securityPolicyIPv4Pattern");
  public final static Path _securityPolicyUniqueSessionPath =
    ManagerConstants._securityPolicyPath.add("securityPolicyUniqueSession");

  /**
   * Each ergonomic setting is a direct child of the ergonomic policy path taken from
   * ToolConstants, so changing that parent moves all of them.
   */
  public final static Path _accessibilityModeActivePath =
    ToolConstants._ergonomicPolicyPath.add("accessibilityModeActive");
  public final static Path _tableRecordColumnsMaxPolicyPath =
    ToolConstants._ergonomicPolicyPath.add("tableRecordColumnsMaxPolicy");
  public final static Path _tableColumnsMaxAutoWidthPath =
    ToolConstants._ergonomicPolicyPath.add("tableColumnsMaxAutoWidth");
  public final static Path _hierarchyExpandAllThresholdPath =
    ToolConstants._ergonomicPolicyPath.add("hierarchyExpandAllThreshold");
  public final static Path _defaultFilterPath =
    ToolConstants._ergonomicPolicyPath.add("defaultFilter");
  public final static Path _displayDensityPath =
    ToolConstants._ergonomicPolicyPath.add("displayDensity");
  public final static Path _IECompatibilityModePath =
    ToolConstants._ergonomicPolicyPath.add("IECompatibilityMode");
  public final static Path _messageBoxAutodisplaySeverityPath =
    ToolConstants._ergonomicPolicyPath.add("messageBoxAutodisplaySeverity");
  public final static Path _ajaxFacetEnumerationPageSizePath =
    ToolConstants._ergonomicPolicyPath.add("ajaxFacetEnumerationPageSize");
  public final static Path _openUrlInWindow =
    ToolConstants._ergonomicPolicyPath.add("openUrlInWindow");

  // Form look policy
  public final static Path _customCSS_labelWidthPath =
    ToolConstants._ergonomicPolicyPath.add("_customCSS_labelWidth");
  /**
   * Despite their customCSS names, these form look settings sit under the ergonomic policy path,
   * not under the custom CSS path declared further down. The string passed to add decides the
   * path, not the constant's name.
   */
  public final static Path _customCSS_inputWidthPath =
    ToolConstants._ergonomicPolicyPath.add("_customCSS_inputWidth");
  public final static Path _customCSS_textareaHeightPath =
    ToolConstants._ergonomicPolicyPath.add("_customCSS_textareaHeight");
  public final static Path _optionsDefault_htmlSpellcheck =
    ToolConstants._ergonomicPolicyPath.add("_optionsDefault_htmlSpellcheck");
  public final static Path _customCSS_htmlEditorWidthPath =
    ToolConstants._ergonomicPolicyPath.add("_customCSS_htmlEditorWidth");
  public final static Path _customCSS_htmlEditorHeightPath =
    ToolConstants._ergonomicPolicyPath.add("_customCSS_htmlEditorHeight");
  public final static Path _recordFormNodesDisplayModePath =
    ToolConstants._ergonomicPolicyPath.add("recordFormNodesDisplayMode");
  public final static Path _enableDisplaySelectionAndSncInCreationPath =
    ToolConstants._ergonomicPolicyPath.add("enableDisplaySelectionAndSncInCreation");
  public final static Path _textarea_technicalMaxLengthPath =
    ToolConstants._ergonomicPolicyPath.add("_textarea_technicalMaxLength");
  /**
   * The list editor node groups three children whose names match the properties of
   * ManagerListEditorBean. Like the security policy node, it must be declared before the paths
   * that extend it.
   */
  public final static Path _listEditorPath = ToolConstants._ergonomicPolicyPath.add("listEditor");
  public final static Path _listEditor_simpleTypePath =
    ManagerConstants._listEditorPath.add("simpleType");
  public final static Path _listEditor_complexTypePath =
    ManagerConstants._listEditorPath.add("complexType");
  public final static Path _listEditor_complexTypeEmbeddedPath =
    ManagerConstants._listEditorPath.add("complexTypeEmbedded");

  public final static Path _bottomBarButtonLabelClosePath =
    ToolConstants._ergonomicPolicyPath.add("bottomBarButtonLabelClose");
  public final static Path _bottomBarButtonLabelRevertPath =
    ToolConstants._ergonomicPolicyPath.add("bottomBarButtonLabelRevert");
  public final static Path _bottomBarButtonLabelSaveAndStayPath =
    ToolConstants._ergonomicPolicyPath.add("bottomBarButtonLabelSaveAndStay");
  public final static Path _bottomBarButtonLabelSaveAndClosePath =
    ToolConstants._ergonomicPolicyPath.add("bottomBarButtonLabelSaveAndClose");

  public final static Path _welcomeMessagePath =
    ToolConstants._ergonomicPolicyPath.add("welcomeMessage");
  public final static Path _windowNamePath = ToolConstants._ergonomicPolicyPath.add("windowName");
  public final static Path _avatarHeader = ToolConstants._ergonomicPolicyPath.add("avatarHeader");
  public final static Path _avatarHistory =
    ToolConstants._ergonomicPolicyPath.add("avatarHistory");
  public final static Path _avatarWorkflow =
    ToolConstants._ergonomicPolicyPath.add("avatarWorkflow");

  /**
   * The custom CSS node is appended with an AspectKey rather than a string, through a different
   * add overload. The key must be initialized before this path, and the order of these two lines
   * ensures that.
   */
  public final static AspectKey _customCSSKey = AspectKey.forName("customCSS");
  public final static Path _customCSSPath = SessionConstants._Domain.add(ManagerConstants._customCSSKey);

  /**
   * This leaf name has no leading underscore, unlike every other custom CSS leaf, so the names
   * follow no single rule and each must be copied exactly.
   */
  public final static Path _customCSS_logoUrlPNGPath =
    ManagerConstants._customCSSPath.add("customCSS_logoUrlPNG");

  /**
   * Each leaf from here down is a direct child of the custom CSS path, so all of them move
   * together if that node changes.
   */
  public final static Path _customCSS_dataBulletColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_dataBulletColor");
  public final static Path _customCSS_headerHighlightColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_headerHighlightColor");
  public final static Path _customCSS_headerHighlightTextIconBrightnessPath =
    ManagerConstants._customCSSPath.add("_customCSS_headerHighlightTextIconBrightness");

  public final static Path _customCSS_loginPageColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_loginPageColor");
  public final static Path _customCSS_buttonsColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_buttonsColor");
  public final static Path _customCSS_buttonsTextIconBrightnessPath =
    ManagerConstants._customCSSPath.add("_customCSS_buttonsTextIconBrightness");
  public final static Path _customCSS_tabsTextIconBrightnessPath =
    ManagerConstants._customCSSPath.add("_customCSS_tabsTextIconBrightness");
  public final static Path _customCSS_tabsBorderColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_tabsBorderColor");
  public final static Path _customCSS_tabsHighlightTextIconBrightnessPath =
    ManagerConstants._customCSSPath.add("_customCSS_tabsHighlightTextIconBrightness");
  public final static Path _customCSS_buttonsHighlightBorderColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_buttonsHighlightBorderColor");

  /**
   * Five table settings: one for the header, and one each for odd and even rows, each with a
   * selected variant.
   */
  public final static Path _customCSS_tableHeaderTextIconBrightness =
    ManagerConstants._customCSSPath.add("_customCSS_tableHeaderTextIconBrightness");
  public final static Path _customCSS_tableOddTextIconBrightness =
    ManagerConstants._customCSSPath.add("_customCSS_tableOddTextIconBrightness");
  public final static Path _customCSS_tableOddSelectedTextIconBrightness =
    ManagerConstants._customCSSPath.add("_customCSS_tableOddSelectedTextIconBrightness");
  public final static Path _customCSS_tableEvenTextIconBrightness =
    ManagerConstants._customCSSPath.add("_customCSS_tableEvenTextIconBrightness");
  public final static Path _customCSS_tableEvenSelectedTextIconBrightness =
    ManagerConstants._customCSSPath.add("_customCSS_tableEvenSelectedTextIconBrightness");

  public final static Path _customCSS_navigationPaneColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_navigationPaneColor");

  public final static Path _customCSS_formBottomBarColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_formBottomBarColor");

  /**
   * Six perspective navigation pane settings: a pane color, plus a background and a text setting
   * for each of the plain, highlight and expanded-group states.
   */
  public final static Path _customCSS_perspectiveNavigationPaneColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_perspectiveNavigationPaneColor");
  public final static Path _customCSS_perspectiveNavigationPaneTextIconBrightnessPath =
    ManagerConstants._customCSSPath.add("_customCSS_perspectiveNavigationPaneTextIconBrightness");
  public final static Path _customCSS_perspectiveNavigationPaneHighlightColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_perspectiveNavigationPaneHighlightColor");
  public final static Path _customCSS_perspectiveNavigationPaneHighlightTextIconBrightnessPath =
    ManagerConstants._customCSSPath.add("_customCSS_perspectiveNavigationPaneHighlightTextIconBrightness");
  public final static Path _customCSS_perspectiveNavigationPaneExpandedGroupColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_perspectiveNavigationPaneExpandedGroupColor");
  public final static Path _customCSS_perspectiveNavigationPaneTextExpandedGroupColorPath =
    ManagerConstants._customCSSPath.add("_customCSS_perspectiveNavigationPaneTextExpandedGroupColor");

  public final static Path _customCSS_workflowProcessInstanceHistoryStateCompleteTextBrightnessPath =
    ManagerConstants._customCSSPath.add("_customCSS_workflowProcessInstanceHistoryStateCompleteTextBrightness");
  public final static Path _customCSS_workflowProcessInstanceHistoryStateInProgressTextBrightnessPath =
    ManagerConstants._customCSSPath.add("_customCSS_workflowProcessInstanceHistoryStateInProgressTextBrightness");
  public final static Path _customCSS_workflowProcessInstanceHistoryStateErrorTextBrightnessPath =
    ManagerConstants._customCSSPath.add("_customCSS_workflowProcessInstanceHistoryStateErrorTextBrightness");
  public final static Path _customCSS_workflowProcessInstanceHistoryStatePendingTextBrightnessPath =
    ManagerConstants._customCSSPath.add("_customCSS_workflowProcessInstanceHistoryStatePendingTextBrightness");

}
