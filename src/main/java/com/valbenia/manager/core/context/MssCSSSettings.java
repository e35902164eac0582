/*
 * Builds one stylesheet string for each instance, reading theme colors and a few sizes from an
 * Adaptation and adjusting them for the display density, the browser and an avatar-header flag.
 * The constructor runs initCustomCSSConstant, which creates a single StringBuilder, passes it in a
 * fixed order to the add…CSS section writers, and stores the finished text for
 * getCustomCSSContent. Colors come from PpvPerspectiveTheme lookups on theme paths, and each
 * section repeats the lookups it needs. Sizes come from density branches, helper utilities and int
 * settings that fall back to schema defaults. No separators are written between rules, so every
 * section must close its own braces and end each selector list without a trailing comma.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.session.EndUserBrowser;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.filters.advancedSearch.common.constants.UIAdvancedSearchConstants;
import com.valbenia.manager.core.filters.advancedSearch.common.constants.UIQuickSearchConstants;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.utils.UIWorkspaceUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.perspective.DisplayDensity;
import com.valbenia.ui.perspective.internal.PpvPerspectiveTheme;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.base.ColorUtils;
import com.valbenia.manager.core.uicomponent.modelelement.UIModelElementSelectorManagerVC;
import com.valbenia.workflow.impl.execution.ui.WfiCSSConstants;
import com.valbenia.manager.core.uicomponent.utils.UIFieldUtils;
import com.valbenia.manager.core.uicomponent.utils.UITableUtils;

/**
 * Builds the custom CSS text for the end-user interface from the theme settings.
 *
 * Builds the theme-dependent CSS rules for focus, selection and custom form controls, appended as
 * one stylesheet string; no separators are written between rules, so each rule must end with its
 * closing brace.
 *
 * Builds theme CSS rules from colors read from the given Adaptation and appends them to a
 * caller-supplied StringBuilder; each method writes complete selector blocks, so sections can be
 * reordered without breaking the syntax of the others.
 *
 * Contextual utility class for MSS settings
 *
 * Builds the custom CSS used to customize the EBX style.
 *
 * Builds the stylesheet text that adapts layout to the user's display density and, in a few
 * places, to the browser.
 */
@SuppressWarnings("restriction")
public final class MssCSSSettings
{
  /**
   * Holds the complete stylesheet text. Only initCustomCSSConstant assigns it, once, from the
   * constructor, so every call to getCustomCSSContent returns the same string; a change to the
   * theme settings afterwards is not reflected unless a new instance is built.
   */
  private String customCSSContent;

  /**
   * All the work happens during construction: the Adaptation, browser, density and avatar flag are
   * read only here and are not kept as fields. An exception from any settings lookup or color
   * helper therefore escapes from the constructor, and no partly built instance is returned.
   */
  public MssCSSSettings(Adaptation adaptation, EndUserBrowser aBrowser, DisplayDensity aDensity, String avatarHeader)
  {
    initCustomCSSConstant(adaptation, aBrowser, aDensity, avatarHeader);
  }

  /**
   * Returns the text prepared by the constructor without recomputing it, so repeated calls are
   * cheap and return the same String object.
   */
  public String getCustomCSSContent()
  {
    return customCSSContent;
  }

  /**
   * Turns an integer setting into the decimal text written into a CSS length. A stored 240 gives
   * "240". A stored 0 cannot be told apart from an unset value here, so 0 returns the text of the
   * schema default instead. Negative stored values pass through unchanged.
   */
  private static String getIntValue(Path aPath, Adaptation adaptation)
  {
    // get_int returns a primitive, so the fallback test is against zero rather than null.
    final int value = adaptation.get_int(aPath);
    if (value != 0)
    {
      return String.valueOf(value);
    }
    // The schema default is cast straight to Integer, so the node at aPath must declare an integer
    // default; a node with no default, or one of another type, fails here instead of producing
    // text.
    return ((Integer) adaptation.getSchemaNode().getNode(aPath).getDefaultValue()).toString();
  }

  /**
   * Returns the medium shade when the brightness associated to the given path is dark or medium,
   * otherwise the light shade.
   */
  private static String getAssociatedBrightnessValue3ShadesForTableIcons(Path aPath, Adaptation adaptation) {
    // The brightness may be null when none is associated with the path. Because equals is called
    // on the constant, null does not throw and simply matches neither branch, so it gets the light
    // shade just as a light brightness does. The method has only two possible results.
    final Integer brightness = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(aPath, adaptation);
    String ret;
    if (ManagerConstants.BRIGHTNESS_DARK.equals(brightness)) {
      ret = PpvPerspectiveTheme.COLOR_BRIGHTNESS_MEDIUM;
    } else if (ManagerConstants.BRIGHTNESS_MEDIUM.equals(brightness)) {
      ret = PpvPerspectiveTheme.COLOR_BRIGHTNESS_MEDIUM;
    } else {
      ret = PpvPerspectiveTheme.COLOR_BRIGHTNESS_LIGHT;
    }

    return ret;
  }

  /**
   * Calls the section writers in a fixed order on one shared buffer. Each writer emits complete
   * rule blocks, so the order never affects syntax. It matters in the cascade only where two rules
   * have equal selector specificity and set the same property, in which case the rule appended
   * later wins. For example, addFocusColorCSS and addTableCSS both set border-right-color on the
   * focused last visible cell to the same focus color, so their relative order does not change the
   * result.
   */
  private void initCustomCSSConstant(Adaptation adaptation, EndUserBrowser browser, DisplayDensity density, String avatarHeader)
  {
    // The buffer is local rather than a field, so a second call would start from an empty buffer
    // instead of appending to earlier text; only the final String is kept.
    final StringBuilder customCSSBuffer = new StringBuilder();
    // The color sections read theme values from the Adaptation. addTableFilterCSS and
    // addWorkspaceCSS receive no Adaptation and depend only on the density.
    addMainColorCSS(adaptation, density, customCSSBuffer);
    addSecondHeaderColorCSS(adaptation, density, customCSSBuffer);
    // The browser passed to addFocusColorCSS is used only to choose the last-row selector list
    // from appendTableRowLastCellClassnames. addTableCSS and addDensityCSS use the browser for
    // their own branches.
    addFocusColorCSS(adaptation, browser, customCSSBuffer);
    addWorkflowCSS(adaptation, customCSSBuffer);
    addHeaderCSS(adaptation, avatarHeader, customCSSBuffer);

    // addButtonsCSS writes button colors, and addDensityCSS later writes button heights, paddings
    // and margins. The two set different properties on the shared button selectors, so neither
    // overrides the other.
    addButtonsCSS(adaptation, customCSSBuffer);
    addTabsCSS(adaptation, customCSSBuffer);
    addTableCSS(adaptation, browser, customCSSBuffer);
    addTableFilterCSS(density, customCSSBuffer);
    addStandardTableCSS(adaptation, density, customCSSBuffer);

    // addPerspectiveNavigationPaneCSS restates the knob and resize-handle colors under the
    // perspective body class. That extra class, not the call order, is what makes its values win
    // over those from addNavigationPaneCSS.
    addNavigationPaneCSS(adaptation, customCSSBuffer);
    addPerspectiveNavigationPaneCSS(adaptation, customCSSBuffer);

    addFormBottomBarCSS(adaptation, customCSSBuffer);
    addFormElementsCSS(adaptation, customCSSBuffer);

    // addDensityCSS runs after addFormElementsCSS. Both target text inputs: the earlier section
    // sets widths on the form2-scoped selectors, and this one sets height, line-height and padding
    // on the bare input selectors, so the two sets of values combine.
    addDensityCSS(adaptation, browser, density, customCSSBuffer);

    addWorkspaceCSS(density, customCSSBuffer);
    addAdvancedSearchCSS(adaptation, density, customCSSBuffer);

    // The extension frame section comes last and reads the buttons highlight color again from the
    // Adaptation, the same value addButtonsCSS uses for default buttons.
    addExtensionFrameCSS(adaptation, density, customCSSBuffer);
    // The text is stored only after every section has returned; an exception in any section leaves
    // the field unassigned and aborts the constructor.
    customCSSContent = customCSSBuffer.toString();
  }

  /**
   * Sets workspace content spacing and heading typography. The density tests here check for
   * COMPACT, so any density other than COMPACT gets the larger values. Methods such as
   * addTableFilterCSS test for COMFORTABLE instead and give any other density the smaller values.
   */
  private void addWorkspaceCSS(DisplayDensity density, StringBuilder customCSSBuffer)
  {
    // The margins from UIWorkspaceUtils are written vertical first and then horizontal, which
    // matches the two-value CSS margin shorthand (top/bottom, then left/right). For example, 20
    // and 30 give "margin: 20px 30px;".
    customCSSBuffer.append("#" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CONTENT + "{")
            .append("margin: ").append(UIWorkspaceUtils.getVerticalMargin(density)).append("px ")
            .append(UIWorkspaceUtils.getHorizontalMargin(density)).append("px;")
            .append("}");

    // The toolbar's bottom padding is 6px in compact density and 15px otherwise. The 6 goes
    // through append(int) and yields the same text as a literal would.
    customCSSBuffer.append("#" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR + "{");
    if (density == DisplayDensity.COMPACT)
    {
      customCSSBuffer.append("padding-bottom: ").append(6).append("px;");
    }
    else
    {
      customCSSBuffer.append("padding-bottom: 15px;");
    }
    customCSSBuffer.append("}");

    // Header height limit depends on the density
    customCSSBuffer.append("#" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HEADER + " {");
    // The header max-height is 50px in compact density and 60px otherwise. addSecondHeaderColorCSS
    // gives the breadcrumb's right shadow the same two heights, chosen by testing COMFORTABLE, so
    // the two match for the compact and comfortable densities.
    if (density == DisplayDensity.COMPACT)
    {
      customCSSBuffer.append("max-height: 50px;");
    }
    else
    {
      customCSSBuffer.append("max-height: 60px;");
    }
    customCSSBuffer.append("}");

    // One selector list covers the h2 of the workspace header and the four navigation header
    // titles, so they share the compact typography below. In any other density nothing is written
    // between the braces. An empty rule is valid CSS and leaves these headings to whatever other
    // rules set.
    customCSSBuffer.append("#" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HEADER + " h2,");
    customCSSBuffer.append("#" + UILayoutConstants.NAVIGATION.DIV_FLOATING_NAVIGATION_HEADER_TITLE + " h2,");
    customCSSBuffer.append("#" + UILayoutConstants.NAVIGATION.DIV_NAVIGATION_HEADER + " h2,");
    customCSSBuffer.append("#" + UILayoutConstants.NAVIGATION.DIV_FLOATING_NAVIGATION_SUB_HEADER_TITLE + " h2,");
    customCSSBuffer.append("#" + UILayoutConstants.NAVIGATION.DIV_NAVIGATION_SUB_HEADER_TITLE + " h2{");
    if (density == DisplayDensity.COMPACT)
    {
      customCSSBuffer.append("padding-bottom: 14px;");
      customCSSBuffer.append("padding-top: 14px;");
      customCSSBuffer.append("font-size: 18px;");
      customCSSBuffer.append("line-height: 22px;");
    }
    customCSSBuffer.append("}");

    // Title style for fullscreen mode
    customCSSBuffer.append("." + UILayoutConstants.WORKSPACE.FULLSCREEN + " #" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HEADER + " h2,");
    // Fullscreen titles get fixed sizes whatever the density. The leading fullscreen class makes
    // these selectors more specific than the plain ones above and than the
    // .ebx_TitleBreadcrumbItem rule in addDensityCSS, so they win in fullscreen mode even though
    // that rule is appended later.
    customCSSBuffer.append("." + UILayoutConstants.WORKSPACE.FULLSCREEN + " #" + UILayoutConstants.NAVIGATION.DIV_FLOATING_NAVIGATION_HEADER_TITLE + " h2,");
    customCSSBuffer.append("." + UILayoutConstants.WORKSPACE.FULLSCREEN + " #" + UILayoutConstants.NAVIGATION.DIV_NAVIGATION_HEADER + " h2,");
    customCSSBuffer.append("." + UILayoutConstants.WORKSPACE.FULLSCREEN + " #" + UILayoutConstants.NAVIGATION.DIV_FLOATING_NAVIGATION_SUB_HEADER_TITLE + " h2,");
    customCSSBuffer.append("." + UILayoutConstants.WORKSPACE.FULLSCREEN + " #" + UILayoutConstants.NAVIGATION.DIV_NAVIGATION_SUB_HEADER_TITLE + " h2,");
    customCSSBuffer.append("." + UILayoutConstants.WORKSPACE.FULLSCREEN + " .ebx_TitleBreadcrumbItem {");
    customCSSBuffer.append("padding-bottom: 10px;");
    customCSSBuffer.append("padding-top: 11px;");
    customCSSBuffer.append("font-size: 16px;");
    customCSSBuffer.append("line-height: 19px;");
    customCSSBuffer.append("}");

    // A second block for the workspace header h2 alone adds horizontal padding in compact density.
    // Both blocks match the same element and set different sides, so their values combine. The
    // fullscreen rule above is more specific but sets only the top and bottom padding, so these
    // left and right values still apply in fullscreen compact mode.
    customCSSBuffer.append("#" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HEADER + " h2 {");

    if (density == DisplayDensity.COMPACT)
    {
      customCSSBuffer.append("padding-right: ").append(6).append("px;");
      customCSSBuffer.append("padding-left: ").append(12).append("px;");
    }
    customCSSBuffer.append("}");
  }

  /**
   * Sizes the quick search filler by density, then colors the focused search input and the global
   * summary from the theme. Compact density gives 7px height plus a 34px top margin, a vertical
   * extent of 41px; any other density gives 16px plus 44px, which is 60px.
   */
  private void addAdvancedSearchCSS(Adaptation adaptation, DisplayDensity density, StringBuilder customCSSBuffer)
  {
    customCSSBuffer.append("#" + UIQuickSearchConstants.ID.TOOLBAR_FILLER + " {");
    if (density == DisplayDensity.COMPACT)
    {
      customCSSBuffer.append("height: 7px;");
      customCSSBuffer.append("margin-top: 34px;");
    }
    else
    {
      customCSSBuffer.append("height: 16px;");
      customCSSBuffer.append("margin-top: 44px;");
    }
    customCSSBuffer.append("}");

    // The '>' restricts this border to inputs that are direct children of the quick search toolbar
    // inside the advanced search container. More deeply nested inputs keep the generic input focus
    // border from addFocusColorCSS.
    customCSSBuffer.append(
            "#" + UIAdvancedSearchConstants.ID.ADVANCED_SEARCH + " #" + UIQuickSearchConstants.ID.QUICK_SEARCH_TOOLBAR + " > input:focus {");
    // The focus color is looked up again here rather than passed in; each section does its own
    // lookups, so one path can be read several times while a single stylesheet is built.
    final String focusColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_focusColor, adaptation);
    customCSSBuffer.append("border-color : ").append(focusColor).append(";");
    customCSSBuffer.append("}");

    // The summary uses the main color both for its text and for a 1px box-shadow ring. A
    // box-shadow with no blur or offset draws an outline that takes no layout space, unlike a
    // border.
    final String mainColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_dataMainColor, adaptation);
    customCSSBuffer.append("#" + UIQuickSearchConstants.ID.SUMMARY_GLOBAL + " {");
    customCSSBuffer.append("color : ").append(mainColor).append(";");
    customCSSBuffer.append("box-shadow: 0 0 0 1px ").append(mainColor).append(";");
    customCSSBuffer.append("}");
  }

  /**
   * Borders extension content with the buttons highlight color. The header title padding and the
   * fullscreen wrapper padding are written only for the comfortable density; other densities get
   * neither rule.
   */
  private void addExtensionFrameCSS(Adaptation adaptation, DisplayDensity density, StringBuilder customCSSBuffer)
  {
    final String buttonColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_buttonsHighlightColor, adaptation);
    customCSSBuffer.append("." + UIExtensionWebComponent.HTML_CONSTANTS.EXTENSION_CONTENT + " {");
    customCSSBuffer.append("border-color : ");
    customCSSBuffer.append(buttonColor).append(";");
    customCSSBuffer.append("}");

    // Uses equals with the enum constant as the receiver. For enums this gives the same result as
    // the == tests used elsewhere, and a null density simply skips the block.
    if (DisplayDensity.COMFORTABLE.equals(density))
    {

      customCSSBuffer.append("#" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HEADER + "." + UIExtensionWebComponent.HTML_CONSTANTS.EXTENSION_HEADER + " h2 {");
      customCSSBuffer.append("padding: 10px 5px 0;");
      customCSSBuffer.append("}");

      customCSSBuffer.append("." + UIExtensionWebComponent.HTML_CONSTANTS.EXTENSION_WRAPPER_IN_FULLSCREEN + "{");
      customCSSBuffer.append("padding-top: 2px;");
      customCSSBuffer.append("}");
    }
  }

  /**
   * Sets spacing in the table filter pane, one rule for each element, with paired values: 20/10
   * pane title margin, 10/5 block title padding, 10/5 node selector margin, 10/5 criterion top
   * margin, 10/5 footer margin and 20/15 search filter block top margin. Every test is for
   * COMFORTABLE, so any other density takes the second value of each pair.
   */
  private void addTableFilterCSS(DisplayDensity density, StringBuilder customCSSBuffer)
  {
    customCSSBuffer.append("." + UICSSConstants.WORKSPACE.TABLE.FILTER.PANE_TITLE + " > h3");
    customCSSBuffer.append("{");
    if (density == DisplayDensity.COMFORTABLE)
    {
      // CSS parsers ignore the leading spaces inside these declarations; they only add bytes to
      // the output.
      customCSSBuffer.append("    margin: 20px 0;");
    }
    else
    {
      customCSSBuffer.append("    margin: 10px 0;");
    }
    customCSSBuffer.append("}");

    customCSSBuffer.append("." + UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK_TITLE + " > label ");
    customCSSBuffer.append("{");
    if (density == DisplayDensity.COMFORTABLE)
    {
      customCSSBuffer.append("    padding: 10px 0;");
    }
    else
    {
      customCSSBuffer.append("    padding: 5px 0;");
    }
    customCSSBuffer.append("}");

    customCSSBuffer.append("." + UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_NODE_SELECTOR_LIST_CONTAINER);
    customCSSBuffer.append("{");
    if (density == DisplayDensity.COMFORTABLE)
    {
      customCSSBuffer.append("    margin: 10px 0;");
    }
    else
    {
      customCSSBuffer.append("    margin: 5px 0;");
    }
    customCSSBuffer.append("}");

    customCSSBuffer.append("." + UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_CRITERION);
    customCSSBuffer.append("{");
    if (density == DisplayDensity.COMFORTABLE)
    {
      customCSSBuffer.append("    margin-top: 10px;");
    }
    else
    {
      customCSSBuffer.append("    margin-top: 5px;");
    }
    customCSSBuffer.append("}");

    customCSSBuffer.append("." + UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK_FOOTER_CONTAINER);
    customCSSBuffer.append("{");
    if (density == DisplayDensity.COMFORTABLE)
    {
      customCSSBuffer.append("    margin: 10px 0;");
    }
    else
    {
      customCSSBuffer.append("    margin: 5px 0;");
    }
    customCSSBuffer.append("}");

    // No space is needed before '>', because the child combinator works with or without
    // surrounding whitespace.
    customCSSBuffer.append("." + UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.SEARCH_FILTER + "> .ebx_BorderBlock");
    customCSSBuffer.append("{");
    if (density == DisplayDensity.COMFORTABLE)
    {
      customCSSBuffer.append("    margin-top: 20px;");
    }
    else
    {
      customCSSBuffer.append("    margin-top: 15px;");
    }
    customCSSBuffer.append("}");
  }

  /**
   * Gives every head, body and foot cell of a standard table the same padding: 10px vertical for
   * the comfortable density and 5px otherwise, always with 20px horizontal. The chain of '>'
   * combinators limits the rule to cells of the table's own rows, so a table nested inside a cell
   * does not match through the outer one.
   */
  private void addStandardTableCSS(Adaptation adaptation, DisplayDensity density, StringBuilder customCSSBuffer)
  {
    customCSSBuffer.append(".ebx_StandardTable > thead > tr > td,");
    customCSSBuffer.append(".ebx_StandardTable > thead > tr > th,");
    customCSSBuffer.append(".ebx_StandardTable > tbody > tr > td,");
    customCSSBuffer.append(".ebx_StandardTable > tbody > tr > th,");
    customCSSBuffer.append(".ebx_StandardTable > tfoot > tr > td,");
    customCSSBuffer.append(".ebx_StandardTable > tfoot > tr > th");
    customCSSBuffer.append("{");
    if (density == DisplayDensity.COMFORTABLE)
    {
      customCSSBuffer.append("padding: 10px 20px;");
    }
    else
    {
      customCSSBuffer.append("padding: 5px 20px;");
    }
    customCSSBuffer.append("}");
  }

    /**
     * Spreads the main data color over selections, tree nodes, calendar cells, progress bars and
     * borders. textMainColor is the black-or-white text color chosen from the brightness
     * associated with the same path, so text drawn on mainColor stays readable. Derived variants
     * come from ColorUtils.getBrighterColor with factors 0.5, 0.7, 0.8 and 0.9, giving distinct
     * backgrounds for focus flags, hovered items, referred nodes and the calendar without any
     * extra settings.
     */
    private void addMainColorCSS(Adaptation adaptation, DisplayDensity density , StringBuilder customCSSBuffer)
    {
        String mainColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_dataMainColor, adaptation);
        String textMainColor = PpvPerspectiveTheme.getAssociatedBrightnessValueBLackOrWhite(ThemePaths._customCSS_dataMainColor, adaptation);

        // A single selector list names every element painted with the solid main color. A missing
        // comma in any of these appends would merge two selectors into one descendant selector and
        // silently change what matches.
        customCSSBuffer.append(".").append(UICSSClasses.COLORED_BACKGROUND).append(",");
        customCSSBuffer.append(".").append(UICSSCatalog.SELECTED).append(",");
        customCSSBuffer.append(".ebx_tvFocusFlag,");
        customCSSBuffer.append(".yui-skin-sam .yui-calendar td.calcell.selected a,");
        customCSSBuffer.append(".yui-skin-sam .yui-calendar td.calcell.calcellhover,");
        customCSSBuffer.append(".yui-skin-sam .yui-calendar td.calcell.calcellhover a,");
        customCSSBuffer.append(".yui-skin-sam .yui-calcontainer .yui-cal-nav .yui-cal-nav-btn.yui-default,");
        customCSSBuffer.append(".yui-skin-sam .yui-pb-bar,");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON).append(",");
        customCSSBuffer.append(".ebx_UserSystem");
        customCSSBuffer.append("{");
        customCSSBuffer.append("background-color:").append(mainColor).append(";");
        customCSSBuffer.append("color:").append(textMainColor).append(";");
        customCSSBuffer.append("}");

        // The same fade animation is written under the standard at-rule name and two
        // vendor-prefixed ones. A browser skips at-rules it does not recognize, so each browser
        // picks up the copy it knows. The fade starts at the main color and ends at a fixed white
        // that does not come from the theme.
        customCSSBuffer.append("@keyframes LCB_freshlyAddedHighlight{");
        customCSSBuffer.append("0%{background-color:").append(mainColor).append(";}");
        customCSSBuffer.append("100%{background-color:#FFFFFF;}");
        customCSSBuffer.append("}");
        customCSSBuffer.append("@-moz-keyframes LCB_freshlyAddedHighlight{");
        customCSSBuffer.append("0%{background-color:").append(mainColor).append(";}");
        customCSSBuffer.append("100%{background-color:#FFFFFF;}");
        customCSSBuffer.append("}");
        customCSSBuffer.append("@-webkit-keyframes LCB_freshlyAddedHighlight{");
        customCSSBuffer.append("0%{background-color:").append(mainColor).append(";}");
        customCSSBuffer.append("100%{background-color:#FFFFFF;}");
        customCSSBuffer.append("}");


        // ::selection and ::-moz-selection are written as separate rules because an unrecognized
        // pseudo-element invalidates a whole comma-separated selector list; combining them would
        // drop the rule in browsers that support only one of the two.
        customCSSBuffer.append("::selection");
        customCSSBuffer.append("{");
        customCSSBuffer.append("background-color:").append(mainColor).append(";");
        customCSSBuffer.append("color:").append(textMainColor).append(";");
        customCSSBuffer.append("}");
        customCSSBuffer.append("::-moz-selection");
        customCSSBuffer.append("{");
        customCSSBuffer.append("background-color:").append(mainColor).append(";");
        customCSSBuffer.append("color:").append(textMainColor).append(";");
        customCSSBuffer.append("}");

        // Tree tables with the dark background class get the main color with matching text. A
        // selected node keeps its own background and instead shows a 3px main-color left border
        // plus a 3px white inset shadow.
        customCSSBuffer.append(".ygtvtable.").append(UICSSCatalog.DARK_BACKGROUND);
        customCSSBuffer.append("{");
        customCSSBuffer.append("  background-color:").append(mainColor).append(";");
        customCSSBuffer.append("  color:").append(textMainColor).append(";");
        customCSSBuffer.append("}");
        customCSSBuffer.append(".ygtvtable.").append(UICSSCatalog.SELECTED_NODE);
        customCSSBuffer.append("{");
        customCSSBuffer.append("box-shadow: inset 3px 0px 0px #fff;");
        customCSSBuffer.append(" border-left: 3px solid ").append(mainColor).append(";");
        customCSSBuffer.append("}");
        customCSSBuffer.append(".").append(UICSSCatalog.SELECTED_NODE).append(" .ygtvcell a.ygtvspacer");
        customCSSBuffer.append("{");
        customCSSBuffer.append(" margin: 2px 3px 4px 6px;");
        customCSSBuffer.append("}");
        // Links inside dark-background areas, including the content cells of the two named trees,
        // take textMainColor so they stay readable on the main color.
        customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" a,");
        customCSSBuffer.append("#ebx_NavigationTree .").append(UICSSCatalog.DARK_BACKGROUND).append(" td.ygtvcontent a,");
        customCSSBuffer.append("#ebx_SelectorPanelTree .").append(UICSSCatalog.DARK_BACKGROUND).append(" td.ygtvcontent a,");
        customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" a .ebx_ValueND");
        customCSSBuffer.append("{color:").append(textMainColor).append(";}");


        // Focused elements and the filtered-table flag use getBrighterColor(mainColor, 0.5f). The
        // expand/collapse button of a field row whose descendant has focus gets the same value, so
        // the button matches the row highlight.
        customCSSBuffer.append(".").append(UICSSCatalog.FOCUSED).append(",");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABULAR_VIEW_FILTERED_FLAG);
        customCSSBuffer.append("{background-color:").append(ColorUtils.getBrighterColor(mainColor, 0.5f)).append(";}");
        customCSSBuffer.append("tr.").append(UICSSCatalog.FORM.FIELD).append(".").append(UICSSCatalog.FORM.FIELD_FOCUSED_ANCESTOR).append(">td.").append(UICSSCatalog.FORM.FIELD_EXPANDCOLLAPSE).append(">button");
        customCSSBuffer.append("{background-color:").append(ColorUtils.getBrighterColor(mainColor, 0.5f)).append(";}");

        // Factor 0.7 covers light colored backgrounds, hovered list entries, the message box
        // title, hovered validation messages and a hovered task inside the preview.
        customCSSBuffer.append(".").append(UICSSClasses.LIGHT_COLORED_BACKGROUND).append(",");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.LCB_LIST).append(" li:hover,");
        customCSSBuffer.append("#ebx_MessageBoxTitle,");
        customCSSBuffer.append("#ebx_wpihInfoPreview .ebx_wpihTask:hover,");
        customCSSBuffer.append("." + UICSSConstants.WORKSPACE.FORM.HEADER_VALIDATION_MESSAGES + " li:hover label");
        customCSSBuffer.append("{background-color:").append(ColorUtils.getBrighterColor(mainColor, 0.7f)).append(";}");
        // The third-line fader of a task is a gradient ending in the same variant as the
        // background behind it. When the task itself is hovered this more specific selector
        // applies 0.7; when only the container is hovered, the rule below applies 0.8.
        customCSSBuffer.append("#ebx_wpihInfoPreview .ebx_wpihTaskContainer:hover .ebx_wpihTask:hover .ebx_wpihTaskLabel3rdLineFader");
        customCSSBuffer.append("{background-image: linear-gradient(to bottom, transparent, ").append(ColorUtils.getBrighterColor(mainColor, 0.7f)).append(");}");

        // Factor 0.8 covers referred tree nodes, the hovered preview container and a hovered
        // standalone task.
        customCSSBuffer.append(".ygtvtable.ebx_ReferredNode,");
        customCSSBuffer.append("#ebx_wpihInfoPreview .ebx_wpihTaskContainer:hover,");
        customCSSBuffer.append(".ebx_wpihTask:hover");
        customCSSBuffer.append("{background-color:").append(ColorUtils.getBrighterColor(mainColor, 0.8f)).append(";}");
        customCSSBuffer.append("#ebx_wpihInfoPreview .ebx_wpihTaskContainer:hover .ebx_wpihTaskLabel3rdLineFader,");
        customCSSBuffer.append(".ebx_wpihTask:hover .ebx_wpihTaskLabel3rdLineFader");
        customCSSBuffer.append("{background-image: linear-gradient(to bottom, transparent, ").append(ColorUtils.getBrighterColor(mainColor, 0.8f)).append(");}");

        // Hovered clickable labels in checkbox groups, radio groups, select-all rows, the
        // apply-filter checkbox and search filter fields get a fixed 10% gray, rgba(96,96,96,0.1),
        // not a theme color. :not(.ebx_disabledPointer) excludes disabled labels, so they get
        // neither this hover background nor the pointer cursor below.
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP).append(" label:not(.ebx_disabledPointer):hover,");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP_SELECT_ALL).append(" label:not(.ebx_disabledPointer):hover,");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.RADIO_BUTTON_GROUP).append(" label:not(.ebx_disabledPointer):hover,");
        customCSSBuffer.append("label.").append(UICSSConstants.WORKSPACE.TABLE.FILTER.APPLY_FILTER_CHECKBOX).append(":not(.ebx_disabledPointer)").append(":hover,");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE_SELECT_ALL).append(" label:not(.ebx_disabledPointer):hover,");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.SEARCH_FILTER).append(" .").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.FIELDS).append(" .").append(UICSSCatalog.FORM.FIELD).append(":hover");
        customCSSBuffer.append("{background-color:rgba(96,96,96,0.1);}");

        // The cursor rule repeats the hover selectors without :hover and adds the standalone radio
        // and checkbox label classes, so those two label kinds show a pointer but get no hover
        // background from this method.
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP).append(" label:not(.ebx_disabledPointer),");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP_SELECT_ALL).append(" label:not(.ebx_disabledPointer),");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.RADIO_BUTTON_GROUP).append(" label:not(.ebx_disabledPointer),");
        customCSSBuffer.append(" label.ebx_RadioButton_Label:not(.ebx_disabledPointer)").append(",");
        customCSSBuffer.append("label.ebx_CheckboxButton_Label:not(.ebx_disabledPointer)").append(",");
        customCSSBuffer.append("label.").append(UICSSConstants.WORKSPACE.TABLE.FILTER.APPLY_FILTER_CHECKBOX).append(":not(.ebx_disabledPointer)").append(",");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE_SELECT_ALL).append(" label:not(.ebx_disabledPointer),");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.SEARCH_FILTER).append(" .").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.FIELDS).append(" .").append(UICSSCatalog.FORM.FIELD).append("");
        customCSSBuffer.append("{cursor:pointer;}");

        // The calendar container and its navigation overlay use the most distant derived variant,
        // factor 0.9.
        customCSSBuffer.append(".yui-skin-sam .yui-calcontainer,");
        customCSSBuffer.append(".yui-skin-sam .yui-calcontainer .yui-cal-nav");
        customCSSBuffer.append("{background-color:").append(ColorUtils.getBrighterColor(mainColor, 0.9f)).append(";}");

        // Colored borders (including their focus state), view filter lists, every fieldset,
        // colored border blocks, text wizards, the message box title and the permalink title all
        // take the solid main color as their border color.
        customCSSBuffer.append(".").append(UICSSClasses.COLORED_BORDER).append(",");
        customCSSBuffer.append(".").append(UICSSClasses.COLORED_BORDER).append(":focus,");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.VIEW.VIEW_FILTER).append(" ul,");
        customCSSBuffer.append("fieldset,");
        customCSSBuffer.append(".").append(UICSSCatalog.FORM.BORDER_BLOCK_COLORED).append(",");
        customCSSBuffer.append(".ebx_inputTextWizards,");
        customCSSBuffer.append("#ebx_MessageBoxTitle,");
        customCSSBuffer.append("#").append(UILayoutConstants.PERMALINK.TITLE);
        customCSSBuffer.append("{border-color:").append(mainColor).append(";}");

        // The layout resize proxy also takes the main color when it carries the colored border
        // block class, so the outline shown while resizing matches colored blocks.
        customCSSBuffer.append(".yui-skin-sam .yui-layout .yui-resize-proxy." + UICSSCatalog.FORM.BORDER_BLOCK_COLORED);
        customCSSBuffer.append("{border-color:").append(mainColor).append(";}");

    }

    /**
     * Applies the second header color to the workspace and navigation headers, the hovered
     * floating navigation title and the reduced pane toggle, then builds the breadcrumb scroll
     * fades from the same color. The density only sets the right shadow's height: 60px for
     * comfortable and 50px otherwise.
     */
    private void addSecondHeaderColorCSS(Adaptation adaptation,DisplayDensity density , StringBuilder customCSSBuffer)
    {
        String navigation_workspace_header_Bg = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_secondHeaderColor, adaptation);

        customCSSBuffer.append("#").append(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HEADER).append(",");
        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_HEADER).append(",");
        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_FLOATING_NAVIGATION_HEADER_TITLE).append(":hover,");
        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_PANE_TOGGLE_REDUCED);
        customCSSBuffer.append("{");
        customCSSBuffer.append("background-color:").append(navigation_workspace_header_Bg).append(";");
        customCSSBuffer.append("}");

        // Same header colour, fully transparent, used as the end of the fade gradients
        int[] navigation_workspace_header_Bg_separated = ColorUtils.getRGBFromHTMLHexaColor(navigation_workspace_header_Bg);
        // The first three array entries are used as red, green and blue. For example, an array
        // {51, 102, 153} gives "rgba(51, 102, 153, 0)". The result is indexed without any checks,
        // so the header color must be in a form getRGBFromHTMLHexaColor accepts.
        String navigation_workspace_header_Bg_Opacity0 = "rgba(" + navigation_workspace_header_Bg_separated[0] + ", " + navigation_workspace_header_Bg_separated[1] + ", " + navigation_workspace_header_Bg_separated[2] + ", 0)";

        customCSSBuffer.append("#ebx_TitleBreadcrumbScroll");
        customCSSBuffer.append("{");
        // The left gradient stays solid for the first 20px and then fades to transparent by 100%,
        // so breadcrumb text scrolled under the left edge fades out gradually. The right shadow
        // runs the other way, from transparent to solid.
        customCSSBuffer.append("background-image: linear-gradient(90deg, ").append(navigation_workspace_header_Bg).append(" 20px, ").append(navigation_workspace_header_Bg_Opacity0).append(" 100%);");
        customCSSBuffer.append("}");
        customCSSBuffer.append("#ebx_TitleBreadcrumbScrollShadowRight");
        customCSSBuffer.append("{");
        customCSSBuffer.append("background-image: linear-gradient(90deg, ").append(navigation_workspace_header_Bg_Opacity0).append(", ").append(navigation_workspace_header_Bg).append(");");

        if (density == DisplayDensity.COMFORTABLE)
        {
            customCSSBuffer.append("height: 60px;");
        }
        else
        {
            customCSSBuffer.append("height: 50px;");
        }

        customCSSBuffer.append("}");

        // In fullscreen mode the right shadow is 40px high whatever the density. The extra
        // fullscreen class makes this selector more specific than the density-dependent rule
        // above.
        customCSSBuffer.append("." + UILayoutConstants.WORKSPACE.FULLSCREEN + " #ebx_TitleBreadcrumbScrollShadowRight {");
        customCSSBuffer.append("height: 40px;");
        customCSSBuffer.append("}");
    }



	/**
	 * Builds the focus and selection indicators from the focus color. Inside dark-background areas
	 * it switches to textMainColor, the black-or-white text color for the main data color. It also
	 * sets table cell focus borders and the custom radio and checkbox controls. The browser is
	 * used only to choose the last-row selector list.
	 */
	private void addFocusColorCSS(Adaptation adaptation,
			EndUserBrowser browser, StringBuilder customCSSBuffer)
	{
		String focusColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_focusColor,
				adaptation);
		String textMainColor = PpvPerspectiveTheme.getAssociatedBrightnessValueBLackOrWhite(
				ThemePaths._customCSS_dataMainColor, adaptation);

		// First block: an outline color and a 1px box-shadow ring for any focused element, plus
		// the script editor widget while it has focus and its resize proxy.
		customCSSBuffer.append("a:focus,");
		customCSSBuffer.append("button:focus,");
		customCSSBuffer.append(":focus,");
		customCSSBuffer.append(".").append("_ebx-script-editor_widget").append(
				".ace_focus").append(",");
		customCSSBuffer.append(".").append("_ebx-script-editor_resize_proxy");
		customCSSBuffer.append("{outline-color:").append(focusColor).append(";");
		customCSSBuffer.append("box-shadow:0 0 0 1px ").append(focusColor).append(";}");

		// The second block sets only border-color. It covers text, password and file inputs,
		// textareas, every button variant including default ones, the search pane body and its
		// resize proxy, the script editor and the model element selector pane body.
		customCSSBuffer.append("a:focus,");
		customCSSBuffer.append("button:focus,");
		customCSSBuffer.append("input[type=\"text\"]:focus,");
		customCSSBuffer.append("input[type=\"password\"]:focus,");
		customCSSBuffer.append("input[type=\"file\"]:focus,");
		customCSSBuffer.append("textarea:focus,");
		customCSSBuffer.append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON_SMALL).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_SMALL).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(".").append(
				UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(".").append(
				UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_SMALL).append(".")
				.append(UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append("#").append(UILayoutConstants.WORKSPACE.FORM.ISS_PANE).append(
				" .bd,");
		customCSSBuffer.append("#").append(UILayoutConstants.WORKSPACE.FORM.ISS_PANE).append(
				" .yui-resize-proxy,");
		customCSSBuffer.append(".").append("_ebx-script-editor_widget").append(
				".ace_focus,");
		customCSSBuffer.append(".").append(UIModelElementSelectorManagerVC.CSS_PANE_BODY);
		customCSSBuffer.append("{border-color:").append(focusColor).append(";}");

		// A text input with the ebx_mes_open class keeps the focus border and ring even while it
		// does not have focus, because this selector does not depend on :focus.
		customCSSBuffer.append("input[type=\"text\"].ebx_mes_open {");
		customCSSBuffer.append("border-color:").append(focusColor).append(";");
		customCSSBuffer.append("box-shadow: 0 0 0 1px ").append(focusColor).append(";");
		customCSSBuffer.append("}");

		// Repeats outline-color for plain and small icon buttons on focus. These
		// class-plus-pseudo-class selectors are more specific than the bare :focus in the first
		// block.
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON_SMALL).append(":focus");
		customCSSBuffer.append("{");
		customCSSBuffer.append("outline-color:").append(focusColor).append(";");
		customCSSBuffer.append("}");

		// On dark backgrounds, the focus uses the black-or-white text color instead
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" a:focus,");
		// Inside dark-background areas, focused links, buttons and other elements use
		// textMainColor for their outline and ring.
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" button:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" :focus");
		customCSSBuffer.append(" {outline-color:").append(textMainColor).append(";");
		customCSSBuffer.append(" box-shadow:0 0 0 1px ").append(textMainColor).append(";}");

		// These are the dark-background versions of the border-color and outline blocks. The
		// leading dark background class adds specificity, so inside such areas these rules win
		// over the generic focus rules above whatever their order.
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" a:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" button:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(
				" input[type=\"text\"]:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(
				" input[type=\"password\"]:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(
				" input[type=\"file\"]:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" :focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.ICON_BUTTON_SMALL).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.FLAT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_SMALL).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.BUTTON).append(".").append(
				UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.FLAT_BUTTON).append(".").append(
				UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_SMALL).append(".").append(
				UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" #").append(
				UILayoutConstants.WORKSPACE.FORM.ISS_PANE).append(" .bd,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" #").append(
				UILayoutConstants.WORKSPACE.FORM.ISS_PANE).append(" .yui-resize-proxy");
		customCSSBuffer.append(" {border-color:").append(textMainColor).append(";}");

		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.ICON_BUTTON_SMALL).append(":focus");
		customCSSBuffer.append(" {");
		customCSSBuffer.append(" outline-color:").append(textMainColor).append(";");
		customCSSBuffer.append(" }");
		// Pushed buttons in dark background
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.BUTTON_PUSHED);
		// A pushed button on a dark background shows its text in the focus color, unlike the other
		// dark-background rules, which use textMainColor.
		customCSSBuffer.append(" {");
		customCSSBuffer.append(" color:").append(focusColor).append(";");
		customCSSBuffer.append(" }");

		// Cell and row selection
		customCSSBuffer
				.append(".ebx_tvContainer td.ebx_TableCellFocused,"); // Cellule focus
		// The focused cell and the cell focused while its metadata is inactive (DisabledFocused)
		// share every focus border rule. The last visible cells of horizontally scrolled
		// containers and the first cells of tables without a fixed column are listed as well, so
		// they get the focus border too.
		customCSSBuffer
				.append(".ebx_tvContainer.ebx_tvContainerHScroll .ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellFocused,");
		customCSSBuffer
				.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused,"); // Cellule focus metadata inactive
		customCSSBuffer
				.append(".ebx_tvContainer.ebx_tvContainerHScroll .ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellDisabledFocused,");
		customCSSBuffer
				.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellFocused:first-child,");
		customCSSBuffer
				.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellDisabledFocused:first-child");

		customCSSBuffer.append("{");
		customCSSBuffer.append("border-color:").append(focusColor).append(";");
		customCSSBuffer.append("}");

		// appendTableRowLastCellClassnames writes only a selector list, with no trailing comma and
		// no block, so the braces and declarations must be appended immediately after it, as here.
		appendTableRowLastCellClassnames(browser, customCSSBuffer);
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-color:").append(focusColor).append(";");
		customCSSBuffer.append("}");

		// These two blocks set single sides: the left border of the first column and, below, the
		// right border of the last visible column, both of which addTableCSS colors as outer
		// borders. The focused-cell selectors here carry one more class, so they override those
		// outer colors on the focused cell.
		customCSSBuffer
				.append(".ebx_tvFixed td.ebx_TableCellFocused:first-child,"); // Cellule focus 1ere colonne fixe
		customCSSBuffer
				.append(".ebx_tvFixed td.ebx_TableCellDisabledFocused:first-child,");// Cellule focus 1ere colonne fixe inactive
		customCSSBuffer
				.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellFocused:first-child,");
		customCSSBuffer
				.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellDisabledFocused:first-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-left-color:").append(focusColor).append(";");
		customCSSBuffer.append("}");

		customCSSBuffer
				.append(".ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellFocused,"); // Cellule focus derniere colonne visible
		customCSSBuffer
				.append(".ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellDisabledFocused"); // Cellule focus derniere colonne visible inactive
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-right-color:").append(focusColor).append(";");
		customCSSBuffer.append("}");

		// The marker shown before an inactive-metadata focused cell is filled with the focus
		// color, and its text takes the odd-row background color.
		String tableOddBackgroundColor = PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableOddBackgroundColor, adaptation);
		//Case cell focus metadata inactive
		customCSSBuffer
				.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused::before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(focusColor).append(";");
		customCSSBuffer.append("color:").append(tableOddBackgroundColor).append(";");
		customCSSBuffer.append("}");
		// ::before and :before are written as two separate rules because an unrecognized selector
		// invalidates an entire comma-separated rule; the single-colon form is the older syntax
		// for the same pseudo-element.
		customCSSBuffer.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused:before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(focusColor).append(";");
		customCSSBuffer.append("color:").append(tableOddBackgroundColor).append(";");
		customCSSBuffer.append("}");
		// Case cell focus metadata inactive where copy or paste is not supported
		customCSSBuffer
				.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused.ebx_TableCellCopyOrPasteNotSupported::before");
		// Cells that also carry the copy-or-paste-not-supported class reset the marker to
		// inherited colors. The extra class makes these selectors more specific than the two
		// marker rules above, so they win.
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:inherit;");
		customCSSBuffer.append("color:inherit;");
		customCSSBuffer.append("}");
		customCSSBuffer
				.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused.ebx_TableCellCopyOrPasteNotSupported:before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:inherit;");
		customCSSBuffer.append("color:inherit;");
		customCSSBuffer.append("}");

		// Custom radio and checkbox controls
		customCSSBuffer.append(".ebx_radioCustom:not([disabled]):focus + .ebx_radioDisplay,");
		// The '+' adjacent-sibling combinator styles the display element that immediately follows
		// the focused native input, so the display element must come directly after the input in
		// the markup for any of these rules to match. Disabled inputs are excluded by
		// :not([disabled]).
		customCSSBuffer.append(".ebx_checkboxCustom:not([disabled]):focus + .ebx_checkboxDisplay");
		customCSSBuffer.append("{outline-color:").append(focusColor).append(";");
		customCSSBuffer.append("box-shadow:0 0 0 1px ").append(focusColor).append(";");
		customCSSBuffer.append("border-color:").append(focusColor).append(";}");

		// When checked, the radio dot is drawn as a background fill and the checkbox mark as a
		// text color, and both are made visible with opacity 1.
		customCSSBuffer.append(".ebx_radioCustom:not([disabled]):checked + .ebx_radioDisplay::before");
		customCSSBuffer.append("{background-color: ").append(focusColor).append(";");
		customCSSBuffer.append("opacity: 1;}");

		customCSSBuffer.append(".ebx_checkboxCustom:not([disabled]):checked + .ebx_checkboxDisplay::before");
		customCSSBuffer.append("{color: ").append(focusColor).append(";");
		customCSSBuffer.append("opacity: 1;}");

		// Disabled checked controls also get opacity 1, but they receive no focus color from this
		// method.
		customCSSBuffer.append(".ebx_radioCustom[disabled]:checked + .ebx_radioDisplay::before, ");
		customCSSBuffer.append(".ebx_checkboxCustom[disabled]:checked + .ebx_checkboxDisplay::before");
		customCSSBuffer.append("{opacity: 1;}");


		// In a dark-background tree table, checkbox marks use textMainColor whether or not they
		// are checked, because this selector has no :checked.
		customCSSBuffer.append(".ygtvtable.").append(UICSSCatalog.DARK_BACKGROUND).append(" .ebx_checkboxCustom:not([disabled]) + .ebx_checkboxDisplay::before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("color: ").append(textMainColor).append(";");
		customCSSBuffer.append("}");

		// Inside a selected tree node, the checkbox display uses a fixed gray, #909090, for its
		// outline, ring and border, independent of the theme.
		customCSSBuffer.append(".").append(UICSSCatalog.SELECTED_NODE).append(" .ebx_checkboxDisplay");
		customCSSBuffer.append("{");
		customCSSBuffer.append(" outline-color: #909090;");
		customCSSBuffer.append(" box-shadow: 0 0 0 1px #909090;");
		customCSSBuffer.append(" border-color: #909090;");
		customCSSBuffer.append("}");
	}



	/**
	 * Styles workflow badges, deadline markers and the four history timeline states, all from
	 * theme colors.
	 */
	private void addWorkflowCSS(final Adaptation adaptation, final StringBuilder customCSSBuffer)
	{

		// Workflow badge colors
		final String workflowBadgeBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowBadgeColor, adaptation);
		// The text/border color serves as the badge's text, ring and border. The deadline marker
		// below swaps the pair, using it as the background and the badge color as the border.
		final String workflowBadgeTextBorderColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowBadgeTextBorderColor, adaptation);

		// Badge
		customCSSBuffer.append(".").append(UICSSConstants.WIDGETS.BADGE).append("{");
		customCSSBuffer.append("background-color:").append(workflowBadgeBgColor).append(";");
		customCSSBuffer.append("color:").append(workflowBadgeTextBorderColor).append(";");
		customCSSBuffer.append("box-shadow:0 0 0 1px ").append(workflowBadgeTextBorderColor).append(";");
		// The ring is repeated under the vendor-prefixed property name. A browser that does not
		// know a property ignores that one declaration, so the standard one is unaffected.
		customCSSBuffer.append("-moz-box-shadow:0 0 0 1px ").append(workflowBadgeTextBorderColor).append(";");
		customCSSBuffer.append("border-color:").append(workflowBadgeTextBorderColor).append(";");
		customCSSBuffer.append("}");

		// Deadline markers in workflow
		customCSSBuffer.append(".").append(WfiCSSConstants.DEADLINE).append("{");
		customCSSBuffer.append("background-color:").append(workflowBadgeTextBorderColor).append(";");
		customCSSBuffer.append("border-color:").append(workflowBadgeBgColor).append(";");
		customCSSBuffer.append("}");

		// The exclamation and point parts of a deadline marker are filled with the badge color,
		// the same color as the marker's border.
		customCSSBuffer.append(".").append(WfiCSSConstants.DEADLINE_EXCLAMATION).append(",");
		customCSSBuffer.append(".").append(WfiCSSConstants.DEADLINE_POINT).append("{");
		customCSSBuffer.append("background-color:").append(workflowBadgeBgColor).append(";");
		customCSSBuffer.append("}");


		// Workflow history state
		final String workflowProcessInstanceHistoryStateCompleteBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowProcessInstanceHistoryStateComplete, adaptation);
		// Each history state reads a background color and, from the same path, a text shade chosen
		// by the brightness associated with it, so text contrast follows the configured
		// background. Complete maps to the Past classes, in progress to Present, error to Error
		// and pending to Future.
		final String workflowProcessInstanceHistoryStateCompleteTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_workflowProcessInstanceHistoryStateComplete, adaptation);
		
		customCSSBuffer.append(".ebx_wpihTimeLinePast,");
		customCSSBuffer.append(".ebx_wpihTaskScrollBGPast{");
		customCSSBuffer.append("background-color:").append(workflowProcessInstanceHistoryStateCompleteBgColor).append(";");
		customCSSBuffer.append("color:").append(workflowProcessInstanceHistoryStateCompleteTextColor).append(";");
		customCSSBuffer.append("}");

		final String workflowProcessInstanceHistoryStateInProgressBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowProcessInstanceHistoryStateInProgress, adaptation);
		final String workflowProcessInstanceHistoryStateInProgressTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_workflowProcessInstanceHistoryStateInProgress, adaptation);		
		customCSSBuffer.append(".ebx_wpihTimeLinePresent,");
		customCSSBuffer.append(".ebx_wpihTaskScrollBGPresent{");
		customCSSBuffer.append("background-color:").append(workflowProcessInstanceHistoryStateInProgressBgColor).append(";");
		customCSSBuffer.append("color:").append(workflowProcessInstanceHistoryStateInProgressTextColor).append(";");
		customCSSBuffer.append("}");

		final String workflowProcessInstanceHistoryStateErrorBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowProcessInstanceHistoryStateError, adaptation);
		final String workflowProcessInstanceHistoryStateErrorTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_workflowProcessInstanceHistoryStateError, adaptation);		
		customCSSBuffer.append(".ebx_wpihTimeLineError,");
		customCSSBuffer.append(".ebx_wpihTaskScrollBGError{");
		customCSSBuffer.append("background-color:").append(workflowProcessInstanceHistoryStateErrorBgColor).append(";");
		customCSSBuffer.append("color:").append(workflowProcessInstanceHistoryStateErrorTextColor).append(";");
		customCSSBuffer.append("}");

		final String workflowProcessInstanceHistoryStatePendingBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowProcessInstanceHistoryStatePending, adaptation);
		final String workflowProcessInstanceHistoryStatePendingTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_workflowProcessInstanceHistoryStatePending, adaptation);		
		customCSSBuffer.append(".ebx_wpihTimeLineFuture,");
		customCSSBuffer.append(".ebx_wpihTaskScrollBGFuture{");
		customCSSBuffer.append("background-color:").append(workflowProcessInstanceHistoryStatePendingBgColor).append(";");
		customCSSBuffer.append("color:").append(workflowProcessInstanceHistoryStatePendingTextColor).append(";");
		customCSSBuffer.append("}");
	}

	/**
	 * Paints the header, its expand and hide knobs, the permalink title and the calendar title
	 * with the header color, and uses that color for the border of the current menu category
	 * label. Only the avatarHeader value "A" adds the transparent user-button rule.
	 */
	private void addHeaderCSS(final Adaptation adaptation, final String avatarHeader, final StringBuilder customCSSBuffer)
	{

		final String headerBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_headerColor, adaptation);
		// Picks a text shade from the brightness associated with the header color path. This
		// two-argument form relies on the overload's default shades, whereas addTableCSS passes
		// three shades explicitly.
		final String headerTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_headerColor, adaptation);

		customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_HEADER).append(",");
		customCSSBuffer.append("#").append(UILayoutConstants.DIV_HEADER_EXPAND_KNOB_BG).append(",");
		customCSSBuffer.append("#").append(UILayoutConstants.HEADER.KNOB_HIDE).append(",");
		customCSSBuffer.append("#").append(UILayoutConstants.PERMALINK.TITLE).append(",");
		customCSSBuffer.append(".yui-skin-sam .yui-calcontainer .title{");
		customCSSBuffer.append("background-color:").append(headerBgColor).append(";");
		customCSSBuffer.append("color:").append(headerTextColor).append(";");
		customCSSBuffer.append("}");

		// Border color of the current menu category label
		customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_MENU).append(" li.").append(UICSSConstants.HEADER.MENU.CURRENT_CATEGORY).append(" .").append(UICSSConstants.HEADER.MENU.LABEL).append("{");
		// The current category label uses the header background as its border color.
		customCSSBuffer.append("border-color:").append(headerBgColor).append(";");
		customCSSBuffer.append("}");

		// The comparison is written as "A".equals, so a null avatarHeader skips the rule instead
		// of throwing. Any other value, including a lowercase "a", also skips it.
		final boolean isHeaderAvatarIconOnly = "A".equals(avatarHeader);
		if (isHeaderAvatarIconOnly)
		{
			// Transparent user button background on hover, active, focus and pushed
			customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_USERBLOC).append(" #").append(UILayoutConstants.HEADER.BUTTON_USER_PANE).append(":hover,");
			customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_USERBLOC).append(" #").append(UILayoutConstants.HEADER.BUTTON_USER_PANE).append(":active,");
			customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_USERBLOC).append(" #").append(UILayoutConstants.HEADER.BUTTON_USER_PANE).append(":focus,");
			customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_USERBLOC).append(" #").append(UILayoutConstants.HEADER.BUTTON_USER_PANE).append(".").append(UICSSCatalog.BUTTON.BUTTON_PUSHED).append("{");
			customCSSBuffer.append("background-color: transparent;");
			customCSSBuffer.append("}");
		}
	}

	/**
	 * Derives the colors of default buttons, link-style buttons, tooltips and highlighted table
	 * menu buttons from the buttons highlight and border settings. The highlight text shade
	 * follows the brightness associated with the highlight path, and the same background/text pair
	 * is reused for tooltips.
	 */
	private void addButtonsCSS(final Adaptation adaptation, final StringBuilder customCSSBuffer)
	{

		final String buttonsHighlightBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_buttonsHighlightColor, adaptation);
		final String buttonsHighlightTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_buttonsHighlightColor, adaptation);
		final String buttonBorderColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_buttonsBorderColor, adaptation);

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(".").append(UICSSCatalog.BUTTON.DEFAULT_BUTTON);
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(buttonsHighlightBgColor).append(";");
		customCSSBuffer.append("border-color:").append(buttonsHighlightBgColor).append(";");
		customCSSBuffer.append("color:").append(buttonsHighlightTextColor).append(";");
		customCSSBuffer.append("}");
		// Button hover for default buttons
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(".").append(UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":hover");
		customCSSBuffer.append("{");
		// Hover and active states use ColorUtils.getTransparentColor with 0.8 and 0.6, so the two
		// states look different. Only background-color changes, so the border keeps the solid
		// color from the base rule.
		customCSSBuffer.append("background-color:").append(ColorUtils.getTransparentColor(buttonsHighlightBgColor, 0.8f)).append(";");
		customCSSBuffer.append("}");
		// Button active for default buttons
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(".").append(UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":active");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(ColorUtils.getTransparentColor(buttonsHighlightBgColor, 0.6f)).append(";");
		customCSSBuffer.append("}");
		// Button focus for default buttons
		final String defaultButtonFocusGrooveColor = "#FFFFFF";
		// On focus the default button's border turns a fixed white against its highlight-colored
		// background. The outline color comes from addFocusColorCSS.
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(".").append(UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus");
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-color:").append(defaultButtonFocusGrooveColor).append(";");
		customCSSBuffer.append("}");

		// Change color for link style buttons, also inside TableViewer rows
		final String buttonsLinkStyleTextColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_buttonsLinkStyleTextColor, adaptation);
		// Link-style buttons get the link text color both on their own and inside odd and even
		// table rows. The row-scoped selectors carry extra classes, which gives them more weight
		// than one-class rules targeting buttons.
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.LINK_STYLE).append(",");
		customCSSBuffer.append(".ebx_tvContainer .ebx_tvOdd .").append(UICSSCatalog.BUTTON.LINK_STYLE).append(",");
		customCSSBuffer.append(".ebx_tvContainer .ebx_tvEven .").append(UICSSCatalog.BUTTON.LINK_STYLE);
		customCSSBuffer.append("{");
		customCSSBuffer.append("color:").append(buttonsLinkStyleTextColor).append(";");
		customCSSBuffer.append("}");

		// Border color for any button
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON_SMALL);
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-color:").append(buttonBorderColor).append(";");
		customCSSBuffer.append("}");

		// Tooltip
		customCSSBuffer.append(".ebx_Tooltip");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(buttonsHighlightBgColor).append(";");
		customCSSBuffer.append("color:").append(buttonsHighlightTextColor).append(";");
		customCSSBuffer.append("}");
		// Each tooltip arrow colors only one border side: the top border for tooltips with the top
		// class and the bottom border for those with the bottom class, both in the highlight
		// background color.
		customCSSBuffer.append(".ebx_TooltipTop > .ebx_TooltipArrow");
		customCSSBuffer.append("{border-top-color:").append(buttonsHighlightBgColor).append(";}");
		customCSSBuffer.append(".ebx_TooltipBottom > .ebx_TooltipArrow");
		customCSSBuffer.append("{border-bottom-color:").append(buttonsHighlightBgColor).append(";}");

		// Highlighted button in TableViewer
		customCSSBuffer.append("button.ebx_tvSelectAndSortMenuButton_highlighted");
		customCSSBuffer.append("{border-color: ").append(buttonsHighlightBgColor).append(";}");
	}

	/**
	 * Tab text colors are fixed grays, #909090 normally and #606060 when selected. Only the
	 * selected-tab underline and the vertical tab borders in the message box come from the theme.
	 */
	private void addTabsCSS(final Adaptation adaptation, final StringBuilder customCSSBuffer)
	{

		// Tab text color
		final String tabsTextColor = "#909090";
		final String tabsSelectedBorderColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_tabsSelectedBorderColor, adaptation);

		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav a,");
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-navset-top .yui-nav a");
		customCSSBuffer.append("{");
		customCSSBuffer.append("color:").append(tabsTextColor).append(";");
		customCSSBuffer.append("}");

		// Small bottom border of selected tab
		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.UL_TABVIEW_TABS).append(".yui-nav .selected a em,");
		// The underline is drawn as the bottom border of the em inside the selected tab's link,
		// both in the form tab view list and in generic tab sets.
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav .selected a em");
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-bottom-color:").append(tabsSelectedBorderColor).append(";");
		customCSSBuffer.append("}");

		// Selected tab text color
		final String tabsHighlightTextColor = "#606060";
		// The selected tab keeps the darker gray on focus and on hover as well.
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav .selected a,");
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav .selected a:focus,");
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav .selected a:hover");
		customCSSBuffer.append("{");
		customCSSBuffer.append("color:").append(tabsHighlightTextColor).append(";");
		customCSSBuffer.append("}");

		// Border color for vertical tabs
		customCSSBuffer.append("#ebx_MessageBoxBody .yui-navset-left ul.yui-nav a");
		// Vertical tab links in the message box use the same theme color as the selected-tab
		// underline for their borders.
		customCSSBuffer.append("{border-color:").append(tabsSelectedBorderColor).append(";}");
	}


	/**
	 * Colors the table view: the header, odd and even rows in normal and selected states, their
	 * icons, the borders, the scroll borders and cells where paste is not supported. Backgrounds
	 * come from the theme, and each font color comes from the brightness associated with the same
	 * background path. The only browser branch chooses between the :last-child pseudo-class and
	 * the ebx_ie8_last-child class for the bottom border of the last row.
	 */
	private void addTableCSS(
			final Adaptation settingsAdaptation,
			final EndUserBrowser endUserBrowser,
			final StringBuilder customCSSBuffer)
	{
		// Table header
		// -> background color
		final String tableHeaderBackgroundColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableHeaderBackgroundColor,
				settingsAdaptation);
		// -> font color
		final String tableHeaderColor =
			PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(
				ThemePaths._customCSS_tableHeaderBackgroundColor,
				settingsAdaptation,
				"#1E1E1E", "#909090", "#FFFFFF");	// font colors for light, medium and dark background colors

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvHeaderFixedContainer th,");
		// Header cells in the fixed and the scrolling header containers share one background and
		// font color, so frozen columns look like the rest of the header.
		customCSSBuffer.append(".ebx_tvHeaderMainContainer th");
		customCSSBuffer.append("{")
			.append("background-color: " + tableHeaderBackgroundColor + ";")
			.append("color: " + tableHeaderColor + ";")
			.append("}");
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvHeaderFixedContainer th .ebx_SortNumber,");
		// Sort order numbers in the header use the header font color, so they contrast with the
		// header background the same way the header text does.
		customCSSBuffer.append(".ebx_tvHeaderMainContainer th .ebx_SortNumber");
		customCSSBuffer.append("{color: " + tableHeaderColor + ";}");
		// ----------------------------------------

		// Table body odd row (background not selected)
		// -> background color
		final String tableOddBackgroundColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableOddBackgroundColor,
				settingsAdaptation);
		// -> font color
		final String tableOddColor =
			PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(
				ThemePaths._customCSS_tableOddBackgroundColor,
				settingsAdaptation,
				"#1E1E1E", "#909090", "#FFFFFF");	// font colors for light, medium and dark background colors

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvOdd,");
		// Monochromatic tables give even rows the odd-row background. '.ebx_MonochromaticTable
		// .ebx_tvEven' has two classes and outranks the one-class '.ebx_tvEven' rule written
		// later, so the later rule does not undo this.
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven");
		customCSSBuffer.append("{background-color: " + tableOddBackgroundColor + ";}");
		// ----------------------------------------

		// ----------------------------------------
		final String focusColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_focusColor,
				settingsAdaptation);

		customCSSBuffer.append(".ebx_tvOdd .ebx_TableCellSelected,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven td.ebx_TableCellSelected");
		customCSSBuffer.append("{");
		// The block declares background-color twice. CSS keeps the last declaration it accepts, so
		// the focus color at 0.1 from getTransparentColor applies, and the brighter odd-row color
		// takes effect only if the later value is rejected.
		customCSSBuffer.append("background-color:" + ColorUtils.getBrighterColor(tableOddBackgroundColor, 0.2f) + ";");

		customCSSBuffer.append("background-color:" + ColorUtils.getTransparentColor(focusColor, 0.1f) + ";");

		customCSSBuffer.append("}");
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer .ebx_selection_border");
		// The selection border drawn around selected cells uses the solid focus color.
		customCSSBuffer.append("{border-color:").append(focusColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvOdd,");
		// The row font color is applied to the row itself and also directly to flat buttons inside
		// it, rather than relying on inheritance.
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven,");
		customCSSBuffer.append(".ebx_tvOdd .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_tvOdd .ebx_FlatButtonNoBorder,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven .ebx_FlatButtonNoBorder");
		customCSSBuffer.append("{color: " + tableOddColor + ";}");
		// ----------------------------------------

		// ----------------------------------------
		final String tableOddIconColor =
			getAssociatedBrightnessValue3ShadesForTableIcons(
				ThemePaths._customCSS_tableOddBackgroundColor,
				settingsAdaptation);

		// Icons (.fa) inside row buttons get their color from
		// getAssociatedBrightnessValue3ShadesForTableIcons: the medium shade on dark or medium
		// rows and the light shade otherwise.
		customCSSBuffer.append(".ebx_tvOdd .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_tvOdd .ebx_FlatButtonNoBorder .fa,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven .ebx_FlatButtonNoBorder .fa");
		customCSSBuffer.append("{color: " + tableOddIconColor + ";}");
		// ----------------------------------------

		// Selected odd table body (text selected)
		// -> background color
		final String tableOddSelectedBackgroundColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableOddSelectedBackgroundColor,
				settingsAdaptation);

		// -> font color
		final String tableOddSelectedColor =
			PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(
				ThemePaths._customCSS_tableOddSelectedBackgroundColor,
				settingsAdaptation);
		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow,");
		// Selected rows get their own background. '.ebx_tvOdd.ebx_tv_SelectedRow' has two classes,
		// so it overrides the plain odd-row background whatever the order.
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow");
		customCSSBuffer.append("{background-color:" + tableOddSelectedBackgroundColor + ";}");

		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow,");
		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder");
		// The selected-row font color comes from the two-argument overload, which uses its default
		// shades, instead of the three explicit shades passed for unselected rows.
		customCSSBuffer.append("{color:" + tableOddSelectedColor + ";}");
		// ----------------------------------------

		// ----------------------------------------
		final String tableOddSelectedIconColor =
			getAssociatedBrightnessValue3ShadesForTableIcons(
				ThemePaths._customCSS_tableOddSelectedBackgroundColor,
				settingsAdaptation);

		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder .fa,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder .fa");
		customCSSBuffer.append("{color: " + tableOddSelectedIconColor + ";}");
		// ----------------------------------------

		// Table body even row (background not selected)
		// -> background color
		final String tableEvenBackgroundColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableEvenBackgroundColor,
				settingsAdaptation);

		// -> font color
		final String tableEvenColor =
			PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(
				ThemePaths._customCSS_tableEvenBackgroundColor,
				settingsAdaptation,
				"#1E1E1E", "#909090", "#FFFFFF");

		// Even rows use a plain one-class selector, which the monochromatic and selected-row
		// selectors in this method outrank.
		customCSSBuffer.append(".ebx_tvEven");
		customCSSBuffer.append("{background-color:" + tableEvenBackgroundColor + ";}");

		customCSSBuffer.append(".ebx_tvEven,");
		customCSSBuffer.append(".ebx_tvEven .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_tvEven .ebx_FlatButtonNoBorder");
		customCSSBuffer.append("{color: " + tableEvenColor + ";}");

		customCSSBuffer.append(".ebx_tvEven .ebx_TableCellSelected");
		customCSSBuffer.append("{");
		// The brighter fallback for selected cells in even rows is also computed from the odd-row
		// background, so both row kinds share that fallback. The transparent focus color written
		// after it is the same as for odd rows.
		customCSSBuffer.append("background-color:" + ColorUtils.getBrighterColor(tableOddBackgroundColor, 0.2f) + ";");

		customCSSBuffer.append("background-color:" + ColorUtils.getTransparentColor(focusColor, 0.1f) + ";");

		customCSSBuffer.append("}");
		// ----------------------------------------

		// ----------------------------------------
		final String tableEvenIconColor =
			getAssociatedBrightnessValue3ShadesForTableIcons(
				ThemePaths._customCSS_tableEvenBackgroundColor,
				settingsAdaptation);

		customCSSBuffer.append(".ebx_tvEven .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_tvEven .ebx_FlatButtonNoBorder .fa");
		customCSSBuffer.append("{color: " + tableEvenIconColor + ";}");
		// ----------------------------------------

		// Selected table body even row (text selected)
		// -> background color
		final String tableEvenSelectedBackgroundColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableEvenSelectedBackgroundColor,
				settingsAdaptation);

		// -> font color
		final String tableEvenSelectedColor =
			PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(
				ThemePaths._customCSS_tableEvenSelectedBackgroundColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow");
		customCSSBuffer.append("{background-color:" + tableEvenSelectedBackgroundColor + ";}");

		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow,");
		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder");
		customCSSBuffer.append("{color:" + tableEvenSelectedColor + ";}");
		// ----------------------------------------

		// ----------------------------------------
		final String tableEvenSelectedIconColor =
			getAssociatedBrightnessValue3ShadesForTableIcons(
				ThemePaths._customCSS_tableEvenSelectedBackgroundColor,
				settingsAdaptation);

		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder .fa");
		customCSSBuffer.append("{color: " + tableEvenSelectedIconColor + ";}");
		// ----------------------------------------

		// Header top border
		final String tableHeaderTopBorderColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableHeaderTopBorderColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer th");
		// Each header border side comes from its own setting through
		// getColorValueOrTransparentIfNull, and three separate rules on the same selector each set
		// one side, so they combine.
		customCSSBuffer.append("{border-top-color:").append(tableHeaderTopBorderColor).append(";}");
		// ----------------------------------------

		// Header bottom border
		final String tableHeaderBottomBorderColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableHeaderBottomBorderColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer th");
		customCSSBuffer.append("{border-bottom-color:").append(tableHeaderBottomBorderColor).append(";}");
		// ----------------------------------------

		// Header side-by-side borders
		final String tableHeaderInnerBordersColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableHeaderInnerBordersColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer th");
		customCSSBuffer.append("{border-right-color:").append(tableHeaderInnerBordersColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		if (settingsAdaptation.getString(ThemePaths._customCSS_tableHeaderInnerBordersColor) != null)
		{
			// The test reads the raw stored string, not the resolved color. With an inner border
			// color configured, the column resize bar uses it as its border and a darker variant,
			// factor 0.8, as its fill. Without one, hovering the header shows inner borders in a
			// fixed #F0F0F0 instead.
			customCSSBuffer.append(".ebx_ResizeColumnBar");
			customCSSBuffer.append("{");
			customCSSBuffer.append("border-color:").append(tableHeaderInnerBordersColor).append(";");
			customCSSBuffer.append("background-color:").append(ColorUtils.getDarkerColor(tableHeaderInnerBordersColor, 0.8f)).append(";");
			customCSSBuffer.append("}");
		}
		else
		{
			customCSSBuffer.append(".ebx_tvContainer .ebx_tvHeaderContainer:hover th");
			customCSSBuffer.append("{border-right-color:#F0F0F0;}");
		}
		// ----------------------------------------

		// ----------------------------------------
		final String tableHeaderSideBordersColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableHeaderSideBordersColor,
				settingsAdaptation);

		// Outer side borders of the header: the left border of the first visible fixed header cell
		// and the right border of the last visible main header cell. The right border is also set
		// while the header is hovered, so the more specific selector keeps the hover rule from the
		// branch above away from the last cell.
		customCSSBuffer.append("th.ebx_tv_thFixed_firstVisible");
		customCSSBuffer.append("{border-left-color:").append(tableHeaderSideBordersColor).append(";}");

		customCSSBuffer.append(".ebx_tvContainer th.ebx_tv_thMain_lastVisible,");
		customCSSBuffer.append(".ebx_tvContainer .ebx_tvHeaderContainer:hover th.ebx_tv_thMain_lastVisible");
		customCSSBuffer.append("{border-right-color:").append(tableHeaderSideBordersColor).append(";}");
		// ----------------------------------------

		// Table body outer borders
		final String tableBodyOuterBorderColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableBodyOuterBorderColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvFixed td:first-child,");
		// The left outer border of the first column: the first cell of the fixed part, or the
		// first header and body cells when the table has no fixed column.
		customCSSBuffer.append(".ebx_tvContainerNoFixedColumn .ebx_tvHeaderMain th:first-child,");
		customCSSBuffer.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td:first-child");
		customCSSBuffer.append("{border-left-color:").append(tableBodyOuterBorderColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		if (endUserBrowser.isInternetExplorer8())
		{
			// The isInternetExplorer8 branch matches the last row by the ebx_ie8_last-child class
			// instead of the :last-child pseudo-class. Both branches write the same bottom border
			// color, so in that branch the markup must carry the class for anything to match.
			customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td,");
			customCSSBuffer.append(".ebx_tvMain tr.ebx_ie8_last-child td");
			customCSSBuffer.append("{border-bottom-color:").append(tableBodyOuterBorderColor).append(";}");
		}
		else
		{
			customCSSBuffer.append(".ebx_tvFixed tr:last-child td,");
			customCSSBuffer.append(".ebx_tvMain tr:last-child td");
			customCSSBuffer.append("{border-bottom-color:").append(tableBodyOuterBorderColor).append(";}");
		}
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvMain td.ebx_tv_td_lastVisible");
		customCSSBuffer.append("{border-right-color:").append(tableBodyOuterBorderColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellFocused");
		// This rule outranks the outer right border rule just above through its extra class, so
		// the focused last visible cell keeps the focus color.
		customCSSBuffer.append("{border-right-color:").append(focusColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvMessageError,");
		customCSSBuffer.append(".ebx_tvMessageForbidden,");
		customCSSBuffer.append(".ebx_tvMessageLoading,");
		customCSSBuffer.append(".ebx_TreeWaitPanel_Panel,");
		customCSSBuffer.append(".ebx_tvMessageLogout,");
		customCSSBuffer.append(".ebx_AssociationNodeTable .ebx_tvContainer .ebx_tvCompactTableShadow,");
		customCSSBuffer.append("#ebx_GridEdit_SeverityMessagePanel");
		// Loading, error, forbidden and logout messages, the tree wait panel, the compact
		// association table shadow and the grid edit message panel share the body's outer border
		// color.
		customCSSBuffer.append("{border-color:").append(tableBodyOuterBorderColor).append(";}");
		// ----------------------------------------

		// Table body inner borders
		final String tableBodyInnerHorizontalBordersColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableBodyInnerHorizontalBordersColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer td");
		// Inner horizontal lines are drawn as the bottom border of every body cell, and inner
		// vertical lines as the right border. The first-cell, last-row and last-visible rules
		// above are more specific and take over at the outer edges.
		customCSSBuffer.append("{border-bottom-color:").append(tableBodyInnerHorizontalBordersColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		final String tableBodyInnerVerticalBordersColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableBodyInnerVerticalBordersColor,
				settingsAdaptation);

		customCSSBuffer.append(".ebx_tvContainer td");
		customCSSBuffer.append("{border-right-color:").append(tableBodyInnerVerticalBordersColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		String gridEditorWidgetContainer_widgetLargerThanTD_borderColor = "transparent";
		// The grid editor outline prefers the inner vertical border color, falls back to the
		// horizontal one, and stays transparent when both are transparent. For example, a vertical
		// "transparent" and a horizontal "#DDDDDD" give "#DDDDDD". The test compares strings with
		// the literal "transparent", so any other spelling of a transparent color counts as a real
		// color.
		if (!"transparent".equals(tableBodyInnerVerticalBordersColor))
			gridEditorWidgetContainer_widgetLargerThanTD_borderColor = tableBodyInnerVerticalBordersColor;
		else if (!"transparent".equals(tableBodyInnerHorizontalBordersColor))
			gridEditorWidgetContainer_widgetLargerThanTD_borderColor = tableBodyInnerHorizontalBordersColor;

		customCSSBuffer.append(".ebx_GridEditorWidgetContainer > div");
		customCSSBuffer.append("{outline-color:").append(gridEditorWidgetContainer_widgetLargerThanTD_borderColor).append(";}");
		// ----------------------------------------

		// Table scroll borders
		final String tableScrollBordersColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableScrollBordersColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer.ebx_tvContainerFixedHScroll,");
		customCSSBuffer.append(".ebx_tvContainer.ebx_tvContainerHScroll,");
		customCSSBuffer.append(".ebx_tvContainer.ebx_tvContainerVScroll,");
		customCSSBuffer.append(".ebx_tvContainerFixedHScrollLastBorderNotVisible .ebx_tvHeaderFixedContainer,");
		customCSSBuffer.append(".ebx_tvContainerFixedHScrollLastBorderNotVisible .ebx_tvFixedScrollerWrapper,");
		customCSSBuffer.append(".ebx_tvContainer.ebx_tvContainerVScroll.ebx_tvContainerHScroll .ebx_tvHeaderMainContainer,");
		customCSSBuffer.append(".ebx_tvFixedScroller");
		// Borders shown when the table scrolls come from getColorValue rather than the
		// transparent-if-null variant used for the other table borders.
		customCSSBuffer.append("{border-color:").append(tableScrollBordersColor).append(";}");
		// ----------------------------------------

		// Cells where paste is not supported
		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer td.ebx_TableCellPasteNotSupported::before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(tableEvenBackgroundColor).append(";");
		customCSSBuffer.append("color:").append(tableEvenColor).append(";");
		customCSSBuffer.append("}");
		// ----------------------------------------

		// ---------------------------------------- -------
		customCSSBuffer.append(".ebx_tvContainer .ebx_TableCellPasteNotSupported");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(tableEvenBackgroundColor).append(";");
		customCSSBuffer.append("color:").append(tableEvenColor).append(";");
		customCSSBuffer.append("}");
		// ----------------------------------------
	}


    
    /*
     * CSS content used in all parts of the Navigation Pane 
     */
    
    private void addNavigationPaneCSS(Adaptation adaptation , StringBuilder customCSSBuffer) {
    // The navigation pane background is a fixed white, not a theme setting. The expand knob and
    // the active resize handle use ColorUtils.getDarkerColor on it with factor 0.1, so they differ
    // slightly from the pane.
    String navigationPaneBgColor = "#FFFFFF";
	        // #navigationPane,
	        // #navigationPane .ebx_SubHeaderTitle:hover,
	        // #ebx_SelectorPanelToolbar {
	        //    background-color: <navigation pane color>
	        // }
	        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_NAVIGATION).append(",");
	        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_FLOATING_NAVIGATION_SUB_HEADER_TITLE).append(":hover,");
	        customCSSBuffer.append("#ebx_SelectorPanelToolbar{");
	        customCSSBuffer.append("background-color:").append(navigationPaneBgColor).append(";");
	        customCSSBuffer.append("}");
	        // #navigationExpandKnobBg,
	        // html.yui-skin-sam .yui-resize .yui-resize-handle-active,
	        // .yui-skin-sam .yui-layout .yui-resize-proxy div {
	        //    background-color: <darker navigation pane color>
	        // }
	        customCSSBuffer.append("#").append(UILayoutConstants.WORKSPACE.DIV_NAVIGATION_EXPAND_KNOB_BG).append(",");
	        customCSSBuffer.append("html.yui-skin-sam .yui-resize .yui-resize-handle-active,");
	        customCSSBuffer.append(".yui-skin-sam .yui-layout .yui-resize-proxy div{");
	        customCSSBuffer.append("background-color:").append(ColorUtils.getDarkerColor(navigationPaneBgColor, 0.1f)).append(";");
	        customCSSBuffer.append("}");
    }
    
    
    /*
     * CSS content used in all parts of the Perspective Navigation Pane 
     */
     
    private void addPerspectiveNavigationPaneCSS(Adaptation adaptation , StringBuilder customCSSBuffer) {

        // Only the selection colors come from the theme. The background, highlight and
        // expanded-group colors are fixed white, with medium or dark brightness text. The
        // selection text shade follows the brightness associated with the selection color path.
        String perspectiveBgColor = "#FFFFFF";
        String perspectiveTextColor = PpvPerspectiveTheme.COLOR_BRIGHTNESS_MEDIUM;
        String perspectiveHighlightBgColor = "#FFFFFF";
        String perspectiveHighlightTextColor = PpvPerspectiveTheme.COLOR_BRIGHTNESS_DARK;
        String perspectiveExpandedGroupBgColor = "#FFFFFF";
        String perspectiveExpandedGroupTextColor = PpvPerspectiveTheme.COLOR_BRIGHTNESS_DARK;
        String perspectiveSelectionBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_perspectiveNavigationPaneSelectionColor, adaptation); 
        String perspectiveSelectionTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_perspectiveNavigationPaneSelectionColor, adaptation);
        
        // body.perspective #navigationPane,
        // .ebx_PerspectiveLabelFirstLevelFloating,		
        // #navigationPaneScrollTop,
        // #navigationPaneScrollBottom {
        //    background-color: <perspective pane color>;
        //    color: <perspective pane text color>;
        // }    
        customCSSBuffer.append(".").append(UICSSConstants.BODY_SPECIAL.PERSPECTIVE).append(" #").append(UILayoutConstants.NAVIGATION.DIV_NAVIGATION).append(",");
        customCSSBuffer.append(".ebx_PerspectiveLabelFirstLevelFloating,");
        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_PANE_SCROLL_TOP).append(",");
        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_PANE_SCROLL_BOTTOM).append("{");
        customCSSBuffer.append("background-color:").append(perspectiveBgColor).append(";");
        customCSSBuffer.append("color:").append(perspectiveTextColor).append(";");
        customCSSBuffer.append("}");
        // .ebx_perspectiveGroup h3,
        // .ebx_perspectiveAction h4{
        //    color: <perspective pane text color>;
        // }
        customCSSBuffer.append(".ebx_perspectiveGroup h3,");
        customCSSBuffer.append(".ebx_perspectiveAction h4");
        customCSSBuffer.append("{color:").append(perspectiveTextColor).append(";}"); 
        // .ebx_PerspectiveGroupExpanded,
        // .ebx_PerspectiveGroupExpanded .ebx_PerspectiveLabelFirstLevelFloating,
        // .ebx_perspectiveGroup .ebx_CollapsibleBlock {
        //    background-color: <expanded group color>;
        //    color: <expanded group text color>;
        // }
        customCSSBuffer.append(".ebx_PerspectiveGroupExpanded,");
        customCSSBuffer.append(".ebx_PerspectiveGroupExpanded .ebx_PerspectiveLabelFirstLevelFloating,");
        customCSSBuffer.append(".ebx_perspectiveGroup .ebx_CollapsibleBlock{");
        customCSSBuffer.append("background-color:").append(perspectiveExpandedGroupBgColor).append(";");
        customCSSBuffer.append("color:").append(perspectiveExpandedGroupTextColor).append(";");
        customCSSBuffer.append("}"); 
        // .ebx_PerspectiveGroupExpanded.ebx_perspectiveGroup h3,
        // .ebx_PerspectiveGroupExpanded .ebx_perspectiveGroup h3,
        // .ebx_PerspectiveGroupExpanded .ebx_perspectiveAction h4 {
        //    color: <expanded group text color>;
        // }
        customCSSBuffer.append(".ebx_PerspectiveGroupExpanded.ebx_perspectiveGroup h3,");
        customCSSBuffer.append(".ebx_PerspectiveGroupExpanded .ebx_perspectiveGroup h3,");
        customCSSBuffer.append(".ebx_PerspectiveGroupExpanded .ebx_perspectiveAction h4");
        customCSSBuffer.append("{color:").append(perspectiveExpandedGroupTextColor).append(";}"); 
        // .ebx_perspectiveSectionWithSeparator{
        //		border-color: <perspective pane color>; 
        //}
        customCSSBuffer.append(".ebx_perspectiveSectionWithSeparator");
        // The section separator's border takes the pane background color.
        customCSSBuffer.append("{border-color:").append(perspectiveBgColor).append(";}");
         // #navigationPaneScrollTop:hover,
         // #navigationPaneScrollBottom:hover {
         //    background-color: <highlight color>;
         //    color: <highlight text color>;
         // }
        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_PANE_SCROLL_TOP).append(":hover,");
        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_PANE_SCROLL_BOTTOM).append(":hover {");
        customCSSBuffer.append("background-color:").append(perspectiveHighlightBgColor).append(";");
        customCSSBuffer.append("color:").append(perspectiveHighlightTextColor).append(";");
        customCSSBuffer.append("}");
        // .ebx_perspectiveTitleSelected,
        // .ebx_perspectiveTitleSelected .ebx_PerspectiveLabelFirstLevelFloating {
        //    background-color: <Selection entry background color>
        // }
        customCSSBuffer.append(".ebx_perspectiveTitleSelected,");
        customCSSBuffer.append(".ebx_perspectiveTitleSelected .ebx_PerspectiveLabelFirstLevelFloating {");
        customCSSBuffer.append("background-color:").append(perspectiveSelectionBgColor).append(";");
        customCSSBuffer.append("}");
        // .ebx_perspectiveGroup h3.ebx_perspectiveTitleSelected,
        // .ebx_perspectiveGroup h3.ebx_perspectiveTitleSelected .ebx_PerspectiveLabelFirstLevelFloating,
        // h4.ebx_perspectiveTitleSelected,		
        // .ebx_PerspectiveGroupExpanded h4.ebx_perspectiveTitleSelected {
        //    color: <Selection entry text color>
        // }
        customCSSBuffer.append(".ebx_perspectiveGroup h3.ebx_perspectiveTitleSelected,");
        customCSSBuffer.append(".ebx_perspectiveGroup h3.ebx_perspectiveTitleSelected .ebx_PerspectiveLabelFirstLevelFloating,");
        customCSSBuffer.append("h4.ebx_perspectiveTitleSelected,");
        customCSSBuffer.append(".ebx_PerspectiveGroupExpanded h4.ebx_perspectiveTitleSelected {");
        customCSSBuffer.append("color:").append(perspectiveSelectionTextColor).append(";");
        customCSSBuffer.append("}"); 
        // .perspective #navigationExpandKnobBg,	
        // html.yui-skin-sam .perspective .yui-resize .yui-resize-handle-active,
        // .yui-skin-sam .yui-layout.perspective .yui-resize-proxy div {
        //    background-color: <perspective pane color>
        // }	 
        customCSSBuffer.append(".").append(UICSSConstants.BODY_SPECIAL.PERSPECTIVE).append(" #").append(UILayoutConstants.WORKSPACE.DIV_NAVIGATION_EXPAND_KNOB_BG).append(",");
        customCSSBuffer.append("html.yui-skin-sam .").append(UICSSConstants.BODY_SPECIAL.PERSPECTIVE).append(" .yui-resize .yui-resize-handle-active,");
        customCSSBuffer.append(".yui-skin-sam .yui-layout.").append(UICSSConstants.BODY_SPECIAL.PERSPECTIVE).append(" .yui-resize-proxy div{");
        customCSSBuffer.append("background-color:").append(perspectiveBgColor).append(";");
        customCSSBuffer.append("}");
	} 
    
    
    
    /*
     * CSS content used in all parts of the Form Bottom Bar 
     */
     
    private void addFormBottomBarCSS(Adaptation adaptation , StringBuilder customCSSBuffer) {
		        // A fixed white background is shared by the permalink parameters bar, dialog
		        // footer toolbars, product info, the calendar navigation footer and the user pane
		        // footer; no theme value is read.
		        String formBottomBarBgColor = "#FFFFFF";
		        // #formBottomBar,
		        // .dialogBoxFooterToolbar,		
		        // .productInfo,
		        // .yui-skin-sam .yui-calcontainer .yui-cal-nav-b,
		        // .ebx_UserPaneFooter{
		        //    background-color: <form bottom bar color>
		        // }
		        customCSSBuffer.append("#").append(UILayoutConstants.PERMALINK.PARAMETERS_BOTTOM_BAR).append(",");
		        customCSSBuffer.append(".").append(UICSSClasses.DIALOG_BOX.FOOTER_TOOLBAR).append(",");
		        customCSSBuffer.append(".").append(UICSSConstants.WIDGETS.PRODUCT_INFO.PRODUCT_INFO).append(",");
		        customCSSBuffer.append(".yui-skin-sam .yui-calcontainer .yui-cal-nav-b,");
		        customCSSBuffer.append(".ebx_UserPaneFooter{");
		        customCSSBuffer.append("background-color:").append(formBottomBarBgColor).append(";");
		        customCSSBuffer.append("}"); 
	}
       
   /*
    * CSS content used in all parts of the Form Elements, eg inputs, textareas...
    */
    
    private void addFormElementsCSS(Adaptation adaptation , StringBuilder customCSSBuffer) {
    	        // .field div.label{
                //    width: <label width>px;
                // }
		        customCSSBuffer.append("."+ UICSSCatalog.FORM.FIELD + " div."+ UICSSCatalog.FORM.LABEL + "{");
		        // getIntValue is called once for each rule, so the label width is read twice from
		        // the Adaptation. Both calls give the same text: a stored 200 yields width:200px
		        // here and max-width:200px below.
		        customCSSBuffer.append("width:").append(getIntValue(ManagerConstants._customCSS_labelWidthPath, adaptation)).append("px;"); 
		        customCSSBuffer.append("}");
		        // .field td.label{
                //    max-width: <label width>px;
                // }
		        customCSSBuffer.append("."+ UICSSCatalog.FORM.FIELD + " td."+ UICSSCatalog.FORM.LABEL + "{");
		        customCSSBuffer.append("max-width:").append(getIntValue(ManagerConstants._customCSS_labelWidthPath, adaptation)).append("px;");
		        customCSSBuffer.append("}");  
		
		        // Read once and reused for min-width on field inputs, width on form2 inputs,
		        // selects, textareas, lists and tips, and max-width on message containers, so all
		        // of them follow one setting.
		        String inputWidth = getIntValue(ManagerConstants._customCSS_inputWidthPath, adaptation);
		        // .field .input {
                //		min-width: <input width>px;
                // }
		        customCSSBuffer.append("."+ UICSSCatalog.FORM.FIELD + " ."+ UICSSCatalog.FORM.INPUT + "{");
		        customCSSBuffer.append("min-width:").append(inputWidth).append("px;"); 
		        customCSSBuffer.append("}"); 
		        // .form2 input[type=text],
                // .form2 input[type=password],
                // .form2 input[type=file],
		        // .form2 select,
		        // .form2 textarea,
		        // .form2 .lcbList,
		        // .form2 .largeValue,
		        // .inputTip,		
		        // .publicationNameMessageInfo{
                //    width: <input width>px;
                // } 
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.FORM_2 + " input[type=text],");
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.FORM_2 + " input[type=password],");
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.FORM_2 + " input[type=file],");
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.FORM_2 + " select,");
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.FORM_2 + " textarea,");
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.FORM_2 + " ."+ UICSSConstants.WORKSPACE.FORM.LCB_LIST + ",");
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.FORM_2 + " ."+ UICSSCatalog.FORM.LARGE_VALUE + ",");
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.INPUT_TIP + ",");
		        customCSSBuffer.append("."+ UICSSConstants.WIDGETS.PUBLICATION_NAME_MESSAGE_INFO + "{");
		        customCSSBuffer.append("width:").append(inputWidth).append("px;"); 
		        customCSSBuffer.append("}");
		        // .form .messageContainer{
                //    max-width: <input width>px;
                // }
                // The message container is not an input; its width follows the input width
		        customCSSBuffer.append("."+ UICSSCatalog.FORM.MESSAGE_CONTAINER + "{");
		        customCSSBuffer.append("max-width:").append(inputWidth).append("px;"); 
		        customCSSBuffer.append("}");
		        // .form2 textarea{
                //    height: <textarea height>px;
                // }
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.FORM_2 + " textarea{");
		        // The textarea height follows getIntValue's rule, so a stored 0 produces the
		        // schema default rather than a zero height.
		        customCSSBuffer.append("height:").append(getIntValue(ManagerConstants._customCSS_textareaHeightPath, adaptation)).append("px;");
		        customCSSBuffer.append("}");
		        // .form2 .ebx_TextareaForHTML{
                //    width: <HTML editor width>px;
                //    height: <HTML editor height>px;
                // }
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.FORM_2 + " .ebx_TextareaForHTML{");
		        // The HTML editor's width and height come from two separate settings. This
		        // selector has two classes, so it outranks the form2 textarea height rule above on
		        // the same element.
		        customCSSBuffer.append("width:").append(getIntValue(ManagerConstants._customCSS_htmlEditorWidthPath, adaptation)).append("px;");
		        customCSSBuffer.append("height:").append(getIntValue(ManagerConstants._customCSS_htmlEditorHeightPath, adaptation)).append("px;");
		        customCSSBuffer.append("}");
    }
      


	/**
	 * Compact-density constants. addDensityCSS reads TABLE_MIN_WIDTH_COLUMN from here or from
	 * COMFORTABLE_CONSTANTS depending on the density.
	 */
	public static interface COMPACT_CONSTANTS {

		/**
		 * Paired with the 18px compact icon width in addDensityCSS: (21 - 18) / 2 = 1.5 before the
		 * cell padding is subtracted.
		 */
		public static final int TABLE_MIN_WIDTH_COLUMN = 21;
	}

	public static interface COMFORTABLE_CONSTANTS {

		/**
		 * Paired with the 28px comfortable icon width in addDensityCSS: (41 - 28) / 2 = 6.5 before
		 * the cell padding is subtracted.
		 */
		public static final int TABLE_MIN_WIDTH_COLUMN = 41;
	}

	/**
	 * Writes most of the density-dependent sizes: table cells and in-table buttons, loading
	 * panels, focused-cell paddings, trees and perspective entries, workspace headings, form
	 * fields and inputs, menus, buttons, tabs, dialogs and the color picker. Related values are
	 * derived from a few bases (cell spacing from UITableUtils, field spacing from UIFieldUtils,
	 * workspace margins from UIWorkspaceUtils and fixed 28px button sizes), so they stay
	 * consistent. The browser changes the last-row selectors, the multiple-select alignment and
	 * the button padding.
	 */
	private void addDensityCSS(final Adaptation dataSpace,final EndUserBrowser browser,
			final DisplayDensity density, final StringBuilder customCSSBuffer) {
		// Table view class styles

		// Table cell horizontal spacing
		int tvPaddingLeftRight = UITableUtils.getTableCellHorizontalSpacing(density);

		// Header cells get no vertical padding. Severity header cells use 20px horizontal padding
		// for the comfortable density and 10px otherwise, instead of the table cell spacing.
		int thPaddingLeftRightSeverityCell;
		final int thVerticalPadding = 0;

		/* Vertical spacing between form's fields. */
		final int verticalSpacingBetweenFields = UIFieldUtils.getVerticalSpaceBetweenFields(density);

		if (density == DisplayDensity.COMFORTABLE) {
			thPaddingLeftRightSeverityCell = 20;
		} else {
			thPaddingLeftRightSeverityCell = 10;
		}

		// Both are 28. They feed button heights, icon widths, border radii (28 / 2 = 14) and the
		// corner tools position below.
		final int buttonHeight = 28;
		final int buttonIconWidth = 28;

		// Table view height cell
		final int tvPaddingTopBottom;
		final int tableMinWidthColumn;

		// Cell vertical padding is 10px for the comfortable density and 2px otherwise. The
		// focused-cell paddings below subtract 1 or 2 from it, so a compact focused cell ends up
		// with 0px top padding.
		if (density == DisplayDensity.COMFORTABLE) {
			tvPaddingTopBottom = 10;
			tableMinWidthColumn = COMFORTABLE_CONSTANTS.TABLE_MIN_WIDTH_COLUMN;// 41
		} else {
			tvPaddingTopBottom = 2;
			tableMinWidthColumn = COMPACT_CONSTANTS.TABLE_MIN_WIDTH_COLUMN;// 21
		}

		// Header line height
		final int headerHeight = density == DisplayDensity.COMFORTABLE ? 38 : 31;

		customCSSBuffer.append(".ebx_tvHeaderFixed th.").append(UICSSConstants.WORKSPACE.TABLE.BASELINE_ALIGNER_CELL_HEADER).append(",");
		customCSSBuffer.append(".ebx_tvHeaderMain th.").append(UICSSConstants.WORKSPACE.TABLE.BASELINE_ALIGNER_CELL_HEADER).append(" {");
		// Baseline aligner header cells get a line-height one less than the header height: 37px
		// for the comfortable density and 30px otherwise.
		customCSSBuffer.append("line-height: ").append(headerHeight - 1).append("px;");
		customCSSBuffer.append("}");

		// Padding for headers

		customCSSBuffer.append(".ebx_tvHeaderFixed th,");
		customCSSBuffer.append(".ebx_tvHeaderMain th");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: ").append(thVerticalPadding).append("px ").append(tvPaddingLeftRight).append("px;");
		customCSSBuffer.append("}");

		// Severity cell header padding
		customCSSBuffer.append("th.ebx_SeverityCellHeader");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: ").append(thVerticalPadding).append("px ").append(thPaddingLeftRightSeverityCell).append("px;");
		customCSSBuffer.append("}");

		// Inheritance cell header
		customCSSBuffer.append("th.ebx_InheritanceCellHeader");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 0;");
		customCSSBuffer.append("}");

		// Padding for <td> in Table View
		customCSSBuffer.append(".ebx_tvFixed td,");
		customCSSBuffer.append(".ebx_tvMain td");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: " + tvPaddingTopBottom + "px " + tvPaddingLeftRight + "px;");
		customCSSBuffer.append("}");

		final int iconWidthInTable = density == DisplayDensity.COMFORTABLE ? buttonIconWidth : 18;
		// Shifts the grid edit actions horizontally by floor(-spacing + (minWidth - iconWidth) /
		// 2). If the spacing helper returns 5 in compact density, this is floor(-5 + 1.5) =
		// floor(-3.5) = -4, because Math.floor rounds toward negative infinity. The (double) cast
		// keeps the half; integer division would turn 3 / 2 into 1.
		final int revertButtonLeftRightMargins = (int) Math.floor(-tvPaddingLeftRight
				+ ((double) tableMinWidthColumn - iconWidthInTable) / 2);

		customCSSBuffer.append(".ebx_gridEdit_actions");
		customCSSBuffer.append("{");
		// The vertical margin is the negative of the cell's vertical padding (for example -2px in
		// compact density), offsetting that padding.
		customCSSBuffer.append("margin: " + (-tvPaddingTopBottom) + "px " + revertButtonLeftRightMargins + "px;");
		customCSSBuffer.append("}");

		// The width of the button cell to the right of a value is the icon width minus (horizontal
		// spacing - vertical padding). With a spacing of 5 in compact density: 18 - (5 - 2) =
		// 15px.
		final int tableCellWithButtonOnRight_td_button_width = iconWidthInTable
				- (tvPaddingLeftRight - tvPaddingTopBottom);

		customCSSBuffer.append("." + UICSSCatalog.TABLE.TABLE_CELL_WITH_BUTTON_ON_RIGHT_TD_BUTTON);
		customCSSBuffer.append("{");
		customCSSBuffer.append("width: " + tableCellWithButtonOnRight_td_button_width + "px;");
		customCSSBuffer.append("}");

		if (density == DisplayDensity.COMFORTABLE) {
			// Margin for OpenTableRefLabel with tooltip in Table View
			customCSSBuffer.append(".ebx_OpenTableRefLabelInTable");
			customCSSBuffer.append("{");
			customCSSBuffer.append("margin-top: 2px;");
			customCSSBuffer.append("}");
		}

		// Buttons inside table scrollers get a horizontal margin of 20px for the comfortable
		// density and 5px otherwise. The two following rules set the right margin of the last
		// child and the left margin of the first child to zero.
		final String buttonGroupMarginInTable = density == DisplayDensity.COMFORTABLE ? "0 20px" : "0 5px";

		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.GROUP).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.GROUP);
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin:" + buttonGroupMarginInTable + ";");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(":last-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(":last-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.GROUP).append(":last-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.GROUP).append(":last-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-right:0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(":first-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(":first-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.GROUP).append(":first-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.GROUP).append(":first-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-left:0;");
		customCSSBuffer.append("}");

		// Buttons

		// Width of icon button in row
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON);
		customCSSBuffer.append("{");
		// Icon buttons in rows are 28px wide for the comfortable density and 18px otherwise; menu
		// icon buttons are widened below to 37px or 31px.
		customCSSBuffer.append("width:" + iconWidthInTable + "px;");
		customCSSBuffer.append("}");

		// In-row button height follows the same split: 28px with 2px padding for the comfortable
		// density, and 18px with no padding otherwise.
		final int buttonHeightInTable = density == DisplayDensity.COMFORTABLE ? buttonHeight : 18;
		final int paddingButtonInsideTable = density == DisplayDensity.COMFORTABLE ? 2 : 0;

		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.BUTTON).append("");
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: " + buttonHeightInTable + "px;");
		customCSSBuffer.append("padding:" + paddingButtonInsideTable + "px;");
		customCSSBuffer.append("}");

		final int menuButtonWidthInTable = density == DisplayDensity.COMFORTABLE ? 37 : 31;

		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.MENU_BUTTON).append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.MENU_BUTTON).append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON);
		customCSSBuffer.append("{");
		customCSSBuffer.append("width:" + menuButtonWidthInTable + "px;");
		customCSSBuffer.append("}");

		// The radius is half the icon width by integer division, 14px or 9px, which rounds every
		// in-row icon button. The group rules that follow restate the same radius for the outer
		// corners of the first and last buttons in a group.
		customCSSBuffer.append(".ebx_tvFixedScroller").append(" ").append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",")
				.append(".ebx_tvMainScroller").append(" ").append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(" {")
				.append("border-radius: ").append(iconWidthInTable/2).append("px;").append("}");

		customCSSBuffer.append(".ebx_tvFixedScroller ").append(" .").append(UICSSCatalog.BUTTON.GROUP)
				.append(" .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":first-child,")
				.append(".ebx_tvMainScroller").append(" .").append(UICSSCatalog.BUTTON.GROUP)
				.append(" .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":first-child")
				.append("{")
				.append("border-top-left-radius: " + (iconWidthInTable/2) + "px;")
				.append("border-bottom-left-radius: " + (iconWidthInTable/2) + "px;")
				.append("}");

		customCSSBuffer.append(".ebx_tvFixedScroller ").append(" .").append(UICSSCatalog.BUTTON.GROUP)
				.append(" .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":last-child,")
				.append(".ebx_tvMainScroller").append(" .").append(UICSSCatalog.BUTTON.GROUP)
				.append(" .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":last-child")
				.append("{")
				.append("border-top-right-radius: " + (iconWidthInTable/2) + "px;")
				.append("border-bottom-right-radius: " + (iconWidthInTable/2) + "px;")
				.append("}");

		// isCompact tests for COMPACT, while most branches in this method test for COMFORTABLE. A
		// density that is neither would therefore get the larger loading-panel sizes but the
		// smaller table sizes.
		final boolean isCompact = density == DisplayDensity.COMPACT;

		customCSSBuffer.append(".ebx_tvMessageLoading, .ebx_TreeWaitPanel_Panel").append("{");
		customCSSBuffer.append("padding: ").append(isCompact ? "10px;" : "20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvStateLoadingLong .ebx_tvMessageLoading_container,");
		customCSSBuffer.append(".ebx_TreeWaitPanel_Long .ebx_TreeWaitPanel_PanelContent");
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: ").append(isCompact ? "70px;" : "80px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvMessageLoading_message,");
		customCSSBuffer.append(".ebx_TreeWaitPanel_Message");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-left: ").append(isCompact ? "10px;" : "20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvMessageLoading_cancel,");
		customCSSBuffer.append(".ebx_TreeWaitPanel_ButtonContainer");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: ").append(isCompact ? "10px;" : "20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvSmallHeight .ebx_tvMessageLoading_cancel");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 0;");
		customCSSBuffer.append("margin-left: ").append(isCompact ? "10px;" : "20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvContainer td.ebx_TableCellFocused,");
		customCSSBuffer.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused");
		customCSSBuffer.append("{");
		// Focused-cell padding shrinks each side by a fixed amount: top and bottom by 2, right by
		// 1, left by 2. If the spacing helper returned 20 in comfortable density, the result would
		// be 8px 19px 8px 18px.
		customCSSBuffer.append("padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 1) + "px " + (tvPaddingTopBottom - 2) + "px "
				+ (tvPaddingLeftRight - 2) + "px;");
		customCSSBuffer.append("}");

		// The same focused padding is applied to last-row cells. The selector list comes from
		// appendTableRowLastCellClassnames, so the block is appended right after it.
		appendTableRowLastCellClassnames(browser, customCSSBuffer);

		customCSSBuffer.append("{");
		customCSSBuffer.append(
				"padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 1) + "px " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 2) + "px;");
		customCSSBuffer.append("}");

		// lastvisible cell
		customCSSBuffer.append(
				".ebx_tvContainer.ebx_tvContainerHScroll .ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellFocused,");
		customCSSBuffer.append(
				".ebx_tvContainer.ebx_tvContainerHScroll .ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellDisabledFocused");
		customCSSBuffer.append("{");
		// The last visible cell in a horizontally scrolled table loses 2 on both horizontal sides
		// instead of 1 on the right.
		customCSSBuffer.append(
				"padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 2) + "px;");
		customCSSBuffer.append("}");

		// First cell (fixed or without hscrollbar)
		customCSSBuffer.append(".ebx_tvFixed td.ebx_TableCellFocused:first-child,");
		customCSSBuffer.append(".ebx_tvFixed td.ebx_TableCellDisabledFocused:first-child,");
		customCSSBuffer.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellFocused:first-child,");
		customCSSBuffer.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellDisabledFocused:first-child");
		customCSSBuffer.append("{");
		// First cells, in the fixed part or in tables without a fixed column, lose 1 on both
		// horizontal sides.
		customCSSBuffer.append(
				"padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 1) + "px;");
		customCSSBuffer.append("}");

		// Last row cell
		if (browser.isInternetExplorer8()) {
			customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellFocused,");
			customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused,");
			customCSSBuffer.append(".ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellFocused,");
			customCSSBuffer.append(".ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused");
		} else {
			customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellFocused,");
			customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellDisabledFocused,");
			customCSSBuffer.append(".ebx_tvMain tr:last-child td.ebx_TableCellFocused,");
			customCSSBuffer.append(".ebx_tvMain tr:last-child td.ebx_TableCellDisabledFocused");
		}
		// These are the same last-row selectors as the block written two rules earlier, but with
		// the bottom reduced by 1 instead of 2. The specificity is equal and this rule comes
		// later, so last-row focused cells end up with the smaller bottom reduction.
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 1) + "px "
				+ (tvPaddingTopBottom - 1) + "px " + (tvPaddingLeftRight - 2) + "px;");
		customCSSBuffer.append("}");

		// Last row with first cell (fixed or without hscrollbar)
		if (browser.isInternetExplorer8()) {
			customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellFocused:first-child,");
			customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused:first-child,");
			customCSSBuffer.append(
					".ebx_tvContainerNoFixedColumn .ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellFocused:first-child,");
			customCSSBuffer.append(
					".ebx_tvContainerNoFixedColumn .ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused:first-child");
		} else {
			customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellFocused:first-child,");
			customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellDisabledFocused:first-child,");
			customCSSBuffer.append(
					".ebx_tvContainerNoFixedColumn .ebx_tvMain tr:last-child td.ebx_TableCellFocused:first-child,");
			customCSSBuffer.append(
					".ebx_tvContainerNoFixedColumn .ebx_tvMain tr:last-child td.ebx_TableCellDisabledFocused:first-child");
		}
		customCSSBuffer.append("{");
		// Last-row first cells combine both adjustments, 1 less at the bottom and 1 less on the
		// left. With a padding of 10 and a spacing of 20 this gives 8px 19px 9px 19px.
		customCSSBuffer.append("padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 1) + "px "
				+ (tvPaddingTopBottom - 1) + "px " + (tvPaddingLeftRight - 1) + "px;");
		customCSSBuffer.append("}");

		// Grid edit dialog
		customCSSBuffer.append("#ebx_GridEdit_SeverityMessagePanel .ebx_MessageContainer > div");
		customCSSBuffer.append("{");

		// The grid edit message gets margin-top 0 only in the comfortable density; otherwise an
		// empty block is written, which CSS accepts and which sets nothing.
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("margin-top: 0;");
		}

		customCSSBuffer.append("}");

		// Widget inside table cell - help message
		customCSSBuffer.append(".ebx_GridEditorWidgetContainer > div");
		customCSSBuffer.append("{");
		// Widget padding is the cell spacing minus 9. If the spacing helper returns less than 9
		// the value is negative, and CSS discards a padding declaration with a negative length.
		customCSSBuffer.append("padding:0 ").append(tvPaddingLeftRight - 9).append("px;");
		customCSSBuffer.append("}");

		// Tree tables get a 5px bottom margin only in the comfortable density.
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("table.ygtvtable");
			customCSSBuffer.append("{");
			customCSSBuffer.append("  margin-bottom: 5px;");
			customCSSBuffer.append("}");
		}

		// Tree cell paddings, navigation tree content padding, the selector toolbar padding, the
		// knob offset and the scroll button height are the same for every density.
		customCSSBuffer.append(".ygtvcell:first-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-left: 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("td.ygtvcell");
		customCSSBuffer.append("{");
		customCSSBuffer.append("     padding-top: 6px;");
		customCSSBuffer.append("     padding-bottom: 5px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NavigationTree td.ygtvcontent");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-right: 22px;");
		customCSSBuffer.append("}");

		// Treeview selector mode
		customCSSBuffer.append("#ebx_SelectorPanelToolbar");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 10px 15px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_SelectorPanel .ebx_Knob");
		customCSSBuffer.append("{");
		customCSSBuffer.append("left: 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NavigationPaneScrollTop,");
		customCSSBuffer.append("#ebx_NavigationPaneScrollBottom");
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: 25px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_perspectiveSections");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 20px 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_perspectiveSections h2,");
		customCSSBuffer.append(".ebx_perspectiveSections h3,");
		customCSSBuffer.append(".ebx_perspectiveSections h4,");
		customCSSBuffer.append(".ebx_perspectiveAction,");
		customCSSBuffer.append(".ebx_perspectiveGroup>a,");
		customCSSBuffer.append(".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveActionLabelFirstLevel,");
		customCSSBuffer
				.append(".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveGroupLabelWithButtonFirstLevel");
		customCSSBuffer.append("{");
		// Perspective entries are 40px high for the comfortable density and 24px otherwise; the
		// h2, h3 and h4 paddings below are chosen per density in the same way.
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("height: 40px;");
		} else {
			customCSSBuffer.append("height: 24px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_perspectiveSections h2");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding: 12px 15px;");
		} else {
			customCSSBuffer.append("padding: 3px 6px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_perspectiveSections h3");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding: 10px 30px 10px 0;");
		} else {
			customCSSBuffer.append("padding: 2px 22px 2px 0;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_perspectiveSections h4");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding: 10px 20px 10px 0;");
		} else {
			customCSSBuffer.append("padding: 2px 10px 2px 0;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveActionLabelFirstLevel,");
		customCSSBuffer
				.append(".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveGroupLabelWithButtonFirstLevel");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			// In the reduced pane, the top margin of a first-level label is the negative of its
			// vertical padding: -10px with 10px padding, or -2px with 2px.
			customCSSBuffer.append("margin-top: -10px;");
			customCSSBuffer.append("padding: 10px 0;");
		} else {
			customCSSBuffer.append("margin-top: -2px;");
			customCSSBuffer.append("padding: 2px 0;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(
				".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveGroupLabelWithButtonFirstLevel .ebx_IconFlatButtonNoBorderSmall.ebx_Collapse,");
		customCSSBuffer.append(
				".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveGroupLabelWithButtonFirstLevel .ebx_IconFlatButtonNoBorderSmall.ebx_Expand");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("margin-right: 10px;");
		} else {
			customCSSBuffer.append("margin-right: 2px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(
				".ebx_NavigationPanePerspectiveReduced .ebx_perspectiveGroup .ebx_PerspectiveGroupLabelFirstLevelFloatingClosedTransitionEnd .ebx_IconFlatButtonNoBorderSmall.ebx_Collapse,");
		customCSSBuffer.append(
				".ebx_NavigationPanePerspectiveReduced .ebx_perspectiveGroup .ebx_PerspectiveGroupLabelFirstLevelFloatingClosedTransitionEnd .ebx_IconFlatButtonNoBorderSmall.ebx_Expand");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("margin-top: 11px;");
		} else {
			customCSSBuffer.append("margin-top: 3px;");
		}
		customCSSBuffer.append("}");

		// Workflow badge position on the perspective icon
		customCSSBuffer.append(".ebx_perspectiveSections .ebx_WorkflowBadge {");
		// The workflow badge on a perspective icon is shifted by fixed offsets per density: up 9px
		// and right 10px past the icon for comfortable, down 1px and right 6px otherwise.
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("top: -9px;");
			customCSSBuffer.append("right: -10px;");
		} else {
			customCSSBuffer.append("top: 1px;");
			customCSSBuffer.append("right: -6px;");
		}
		customCSSBuffer.append("}");

		/* Workspace */
		customCSSBuffer.append(".").append(UICSSConstants.MDMCOMPONENT).append(" #").append(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR).append(" {")
				.append("margin: ").append(UIWorkspaceUtils.getVerticalMargin(density)).append("px ").append(UIWorkspaceUtils.getHorizontalMargin(density)).append("px ")
				.append(0).append("px ").append(UIWorkspaceUtils.getVerticalMargin(density)).append("px;").append("}");

		// Places the workflow subsession container under the toolbar at 48 + the vertical
		// workspace margin + 15 (comfortable) or 6. With a margin of 20 in comfortable density
		// this is 48 + 20 + 15 = 83px. In the toolbar margin just above, the fourth (left) value
		// is the vertical margin, not the horizontal one.
		final int additionalSpace = density == DisplayDensity.COMFORTABLE ? 15 : 6;
		final int workflowIframeTopPosition = 48 + UIWorkspaceUtils.getVerticalMargin(density) + additionalSpace;
		customCSSBuffer.append(".").append(UICSSConstants.MDMCOMPONENT).append(" #").append(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR).append(" ~ ")
				.append("#").append(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_SUBSESSION_CONTAINER)
				.append(".").append(UILayoutConstants.WORKSPACE.WORKSPACE_SUBSESSION_CONTAINER_WF).append(" {").append("top: ").append(workflowIframeTopPosition).append("px;")
				.append("}");

		// The scroll shadow and the form footer use the workspace horizontal margin as their left
		// offset.
		customCSSBuffer.append("#ebx_ScrollShadow").append(",").append("#ebx_WorkspaceFormFooter").append("{").append("left:")
				.append(UIWorkspaceUtils.getHorizontalMargin(density)).append("px;").append("}");

		// Bare element selectors such as h2, h3, h4 and p have the lowest specificity, so the
		// id-scoped heading rules from addWorkspaceCSS override this 16px 25px h2 padding wherever
		// both match.
		customCSSBuffer.append("h2");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 16px 25px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("h3");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 20px;");
		customCSSBuffer.append("margin-bottom: 10px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NavigationHeader h3,");
		customCSSBuffer.append("#ebx_NavigationSubHeader h3");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 0 25px 20px 25px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("h4");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 18px;");
		customCSSBuffer.append("margin-bottom: 8px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("p");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 10px 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_TitleBreadcrumbScrollLeft,");
		customCSSBuffer.append("#ebx_TitleBreadcrumbScrollRight");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-top: 23px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_TitleBreadcrumb h2");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-left: 10px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_TitleBreadcrumbItem");
		customCSSBuffer.append("{");
		// For densities other than comfortable, the breadcrumb item sizes equal the compact header
		// h2 typography from addWorkspaceCSS: 18px font, 22px line height and 14px vertical
		// padding.
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("font-size: 22px;");
			customCSSBuffer.append("line-height: 28px;");
			customCSSBuffer.append("padding: 16px 0 16px 10px;");
		} else {
			customCSSBuffer.append("font-size: 18px;");
			customCSSBuffer.append("line-height: 22px;");
			customCSSBuffer.append("padding: 14px 0 14px 10px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append("#").append(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CORNER_TOOLS);
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			// Corner tools are placed so that the middle of a 28px button sits 30px from the top
			// (30 - 28 / 2 = 16px) for the comfortable density, or 25px otherwise (11px).
			// Fullscreen mode uses 20 - 14 = 6px.
			customCSSBuffer.append("top: ").append(30 - buttonHeight / 2).append("px;");
		} else {
			customCSSBuffer.append("top: ").append(25 - buttonHeight / 2).append("px;");
		}
		customCSSBuffer.append("right: ").append(UIWorkspaceUtils.getHorizontalMargin(density)).append("px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(
				"." + UILayoutConstants.WORKSPACE.FULLSCREEN + " #").append(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CORNER_TOOLS);
		customCSSBuffer.append("{");
		customCSSBuffer.append("top: ").append(20 - buttonHeight / 2).append("px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(
				"." + UICSSCatalog.FORM.TABS.TAB_CONTENT_EMBEDDING_TABBED_PANE + ">.yui-navset>.yui-nav");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 10px 0 0 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSClasses.DIALOG_BOX.FOOTER_TOOLBAR);
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 30px 0 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSClasses.CONTAINER_WITH_TEXT);
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 20px 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSClasses.CONTAINER_WITH_TEXT_PADDING);
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 20px 0;");
		customCSSBuffer.append("}");

		// Workspace validation messages
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.HEADER_VALIDATION_MESSAGES).append(" .").append(UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK_CONTENT).append(">span");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 5px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.HEADER_VALIDATION_MESSAGES).append(" ul");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 5px;");
		customCSSBuffer.append("margin-bottom: 15px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.HEADER_VALIDATION_MESSAGES).append(" li");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px 7px;");
		customCSSBuffer.append("}");

		// margin and padding for forms
		final int inputHeight = 28;
		final int lineHeight = 17;
		final int minimumFieldHeight = inputHeight + verticalSpacingBetweenFields;
		// Centers a 17px line in the minimum field height using integer division: (28 + field
		// spacing - 17) / 2. A field spacing of 10 gives (38 - 17) / 2 = 10, dropping the half
		// pixel.
		final int labelVerticalPadding = (minimumFieldHeight - lineHeight) / 2;

		customCSSBuffer.append(".").append(UICSSCatalog.FORM.FIELD).append(">.").append(UICSSCatalog.FORM.LABEL);
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: ").append(labelVerticalPadding).append("px 2px ").append(labelVerticalPadding).append("px 0;");
		customCSSBuffer.append("}");

		// Labels of fields nested inside another field get an extra 20px of left padding.
		customCSSBuffer.append(".").append(UICSSCatalog.FORM.FIELD).append(" .").append(UICSSCatalog.FORM.FIELD).append(">.").append(UICSSCatalog.FORM.LABEL);
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-left: 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("." + UICSSCatalog.FORM.FIELD + ">." + UICSSCatalog.FORM.INPUT);
		customCSSBuffer.append("{");
		// Inputs get half the field spacing above and below, so two stacked fields are separated
		// by the full spacing. With an odd spacing, integer division loses a pixel.
		customCSSBuffer.append("padding: ").append(verticalSpacingBetweenFields / 2).append("px 9px;");
		customCSSBuffer.append("}");

		// The margin-left and margin-right have the same size (6 or 5) and opposite signs, so the
		// element moves left without changing the total horizontal space it takes.
		final int buttonThroughInput_shift = density == DisplayDensity.COMFORTABLE ? 6 : 5;
		customCSSBuffer.append("." + UICSSCatalog.FORM.INPUT + " .ebx_ButtonThroughInputLeftPadding");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-left: -").append(buttonThroughInput_shift).append("px;");
		customCSSBuffer.append("margin-right: ").append(buttonThroughInput_shift).append("px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_CollapsibleBlockForLocalization .ebx_CollapsibleBlockContainer .ebx_IconFlatButtonNoBorderSmall");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-left: -6px;");
		customCSSBuffer.append("}");

		// Input and select normal
		customCSSBuffer.append("input[type=text],");
		customCSSBuffer.append("input[type=password],");
		customCSSBuffer.append("select");
		customCSSBuffer.append("{");
		// Text inputs and selects are 28px high, the inputHeight used in the label padding above,
		// so the label calculation assumes this height.
		customCSSBuffer.append("height: 28px;");
		customCSSBuffer.append("line-height: 28px;");
		customCSSBuffer.append("}");

		// Multiple selects reset the fixed height to auto and remove the padding, so they size by
		// their rows instead of the 28px rule above.
		customCSSBuffer.append("select[multiple]");
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: auto;");
		customCSSBuffer.append("padding: 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("input[type=text],");
		customCSSBuffer.append("input[type=password],");
		customCSSBuffer.append("input[type=file]");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 0 8px;");
		customCSSBuffer.append("}");

		// textarea
		customCSSBuffer.append("textarea");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 3px 8px 0 8px;");
		customCSSBuffer.append("}");

		// Textarea baseline aligner
		customCSSBuffer.append("." + UICSSCatalog.FORM.TEXTAREA_BASELINE_ALIGNER + ":before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-top: 6px;");
		customCSSBuffer.append("}");

		// The baseline aligner's ::before gets 6px of top padding, and the textarea is pulled up
		// 6px (comfortable) or 3px (other densities).
		customCSSBuffer.append("." + UICSSCatalog.FORM.TEXTAREA_BASELINE_ALIGNER + " textarea");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("margin-top: -6px;");
		} else {
			customCSSBuffer.append("margin-top: -3px;");
		}
		customCSSBuffer.append("}");

		// Date input
		customCSSBuffer.append(".ebx_InputsDateContainer input[type=text]");
		customCSSBuffer.append("{");
		// Date inputs are 26px high, 2px less than other text inputs; the container class outranks
		// the generic 28px rule.
		customCSSBuffer.append("height: 26px;");
		customCSSBuffer.append("}");

		// Multi occurrences list
		customCSSBuffer.append("." + UICSSCatalog.FORM.OCCURRENCE_LIST + ">li");
		customCSSBuffer.append("{");
		// Items in an occurrence list are spaced by half the field spacing above and below, and
		// the first item has no top padding.
		customCSSBuffer.append("padding: ").append(verticalSpacingBetweenFields / 2).append("px 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("." + UICSSCatalog.FORM.OCCURRENCE_LIST + ">li:first-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-top: 0;");
		customCSSBuffer.append("}");

		// Menu item padding

		final String menuItemLRPadding = "24";
		// menuItemLRPadding, 24, serves both as the menu label's horizontal padding and as the
		// keyboard shortcut's left margin.
		customCSSBuffer.append(".yui-skin-sam .yuimenuitemlabel");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px " + menuItemLRPadding + "px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_menu_item_keyboard_shortcut,");
		customCSSBuffer.append(".ebx_menu_item_keyboard_shortcut_ie");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-left: " + menuItemLRPadding + "px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".yui-skin-sam .yuimenu h6");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px 10px;");
		customCSSBuffer.append("}");

		// The menu item toolbar uses -5px top and bottom margins, the opposite of the 5px vertical
		// padding of menu item labels.
		customCSSBuffer.append(".ebx_ButtonGroup.ebx_MenuItemToolbar");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: -5px;");
		customCSSBuffer.append("margin-right: -22px;");
		customCSSBuffer.append("margin-bottom: -5px;");
		customCSSBuffer.append("margin-left: 10px;");
		customCSSBuffer.append("}");

		// Input with search button
		customCSSBuffer.append(".ebx_ISS_Container input");
		customCSSBuffer.append("{");
		// The right padding of the search input is 28px, the size of buttonIconWidth, and 56px,
		// twice that, when an empty button is present. The active container returns to 28px.
		customCSSBuffer.append("padding-right: 28px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ISS_Container .ebx_InputWithEmptyButton");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-right: 56px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ISS_Container_Active .ebx_InputWithEmptyButton");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-right: 28px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_ISS_WaitingInput,");
		customCSSBuffer.append("#ebx_ISS_NoResult,");
		customCSSBuffer.append("#ebx_ISS_Loading,");
		customCSSBuffer.append("#ebx_ISS_WaitingAPV");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 4px 8px;");
		customCSSBuffer.append("background-position: 8px 4px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_ISS_Error");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 4px 8px 4px 28px;");
		customCSSBuffer.append("background-position: 8px 4px;");
		customCSSBuffer.append("}");

		// Input with search button - dropdowns
		customCSSBuffer.append("#ebx_ISS_OriginalLabel,");
		customCSSBuffer.append("#ebx_ISS_Results .ebx_ISS_Item,");
		customCSSBuffer.append(".ebx_LCB_List li,");
		customCSSBuffer.append("select option{");
		customCSSBuffer.append("padding: 6px 8px 5px;");
		customCSSBuffer.append("}");
		
		//Native select padded to give it margins
		customCSSBuffer.append("select optgroup {");
		customCSSBuffer.append("padding-left:8px;");
		customCSSBuffer.append("}");

		// Multiple-select alignment uses the same number in the ::before padding and in the
		// negative select margin below (4/-4, 3/-3, 1/-1 or 0/0), so the two cancel out. Branch
		// order matters: isInternetExplorer10 is tested first, then browsers that are neither
		// isInternetExplorer nor isEdge, and every other browser gets 1px.
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE).append(":before");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			if (browser.isInternetExplorer10()) {
				customCSSBuffer.append("padding-top: 0px;");
			}
			else if (!browser.isInternetExplorer() && !browser.isEdge()) {
				customCSSBuffer.append("padding-top: 4px;");
			} else {
				customCSSBuffer.append("padding-top: 1px;");
			}
		} else {
			if (browser.isInternetExplorer10()) {
				customCSSBuffer.append("padding-top: 0px;");
			}
			else if (!browser.isInternetExplorer() && !browser.isEdge()) {
				customCSSBuffer.append("padding-top: 3px;");
			} else {
				customCSSBuffer.append("padding-top: 1px;");
			}
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE).append(" select");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			if (browser.isInternetExplorer10()) {
				customCSSBuffer.append("margin-top: 0px;");
			}
			else if (!browser.isInternetExplorer() && !browser.isEdge()) {
				customCSSBuffer.append("margin-top: -4px;");
			} else {
				customCSSBuffer.append("margin-top: -1px;");
			}
		} else {
			if (browser.isInternetExplorer10()) {
				customCSSBuffer.append("margin-top: 0px;");
			}
			else if (!browser.isInternetExplorer() && !browser.isEdge()) {
				customCSSBuffer.append("margin-top: -3px;");
			} else {
				customCSSBuffer.append("margin-top: -1px;");
			}
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP).append(" label,");
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.RADIO_BUTTON_GROUP).append(" label,");
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE_SELECT_ALL).append(" label");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding: 3px 5px;");
		} else {
			customCSSBuffer.append("padding: 1px 3px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append("ebx_RadioButton").append(" label");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 0 5px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP).append(" tbody td,");
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.RADIO_BUTTON_GROUP).append(" tbody td,");
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP).append(" tfoot label");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding-right: 6px;");
		} else {
			customCSSBuffer.append("padding-right: 4px;");
		}
		customCSSBuffer.append("}");

		// Workspace search criterion dropdown
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.SEARCH_FILTER).append(" .").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.FIELDS);
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("max-height: 300px;");
		} else {
			customCSSBuffer.append("max-height: 250px;");
		}
		customCSSBuffer.append("}");

		/* Buttons */
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER);
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: ").append(buttonHeight).append("px;");

		// Button padding depends only on the browser. In the isFirefox branch, a major version of
		// 3 adds 2px of bottom padding; Integer.parseInt throws NumberFormatException for a
		// non-numeric version string, which would abort the constructor. The isInternetExplorer11
		// branch uses 5px vertical padding and all other browsers 3px.
		if (browser.isFirefox()) {
			if (Integer.parseInt(browser.getMajorVersion()) == 3) {
				customCSSBuffer.append("padding: 0 6px 2px 6px;");
			} else {
				customCSSBuffer.append("padding: 0 6px;");
			}
		} else if (browser.isInternetExplorer11()) {
			customCSSBuffer.append("padding: 5px 9px;");
		} else {
			customCSSBuffer.append("padding: 3px 9px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_SlimSideButton>.ebx_MenuButtonArrow");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("margin-left: -7px;");
		} else {
			customCSSBuffer.append("margin-left: -6px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP);
		customCSSBuffer.append("{");
		// Buttons and groups get 20px horizontal margins. The adjacency rules below reset the left
		// margin of a following button or group to zero, so neighbors are 20px apart instead of
		// 40px.
		customCSSBuffer.append("margin: 0 20px;");
		customCSSBuffer.append("}");

		// Icon button
		customCSSBuffer.append(".ebx_IconButton");
		customCSSBuffer.append("{");
		customCSSBuffer.append("width: " + buttonIconWidth + "px;");
		// Icon buttons are 28px wide with a 14px radius, which makes them round; the group rules
		// that follow restate the same radius for the outer corners.
		customCSSBuffer.append("border-radius: " + buttonIconWidth/2 + "px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ButtonGroup .ebx_IconButton:first-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-top-left-radius: " + buttonIconWidth/2 + "px;");
		customCSSBuffer.append("border-bottom-left-radius: " + buttonIconWidth/2 + "px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ButtonGroup .ebx_IconButton:last-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-top-right-radius: " + buttonIconWidth/2 + "px;");
		customCSSBuffer.append("border-bottom-right-radius: " + buttonIconWidth/2 + "px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("button.ebx_LabelDocButton,");
		customCSSBuffer.append(".ebx_mes_readOnly_value button.ebx_LabelDocButton");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 0 0 0 6px;");
		customCSSBuffer.append("}");

		// Every pairing of button, flat button, group and toggle checkbox followed by a button,
		// flat button or group is listed explicitly; a pairing that is not listed keeps both
		// margins.
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append("+.").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append("+.").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append("+.").append(UICSSCatalog.BUTTON.GROUP).append(",");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append("+.").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append("+.").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append("+.").append(UICSSCatalog.BUTTON.GROUP).append(",");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append("+.").append(UICSSCatalog.BUTTON.GROUP).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append("+.").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append("+.").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.TOGGLE_BUTTON_CHECKBOX).append("+.").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.TOGGLE_BUTTON_CHECKBOX).append("+.").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.TOGGLE_BUTTON_CHECKBOX).append("+.").append(UICSSCatalog.BUTTON.GROUP).append(" {");
		customCSSBuffer.append("margin-left: 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append(" .").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append(" .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append(" .ebx_IconButtonSmall {");
		// Buttons inside a group overlap their neighbor by 1px through a -1px left margin, so
		// adjacent borders draw as one line.
		customCSSBuffer.append("margin: 0 0 0 -1px;");
		customCSSBuffer.append("}");

		// Button
		customCSSBuffer.append(".").append(UICSSCatalog.SELECTED_NODE).append(" .ebx_IconButton");
		customCSSBuffer.append("{");
		customCSSBuffer.append(" opacity: 1;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ISS_Container .ebx_EmptyButtonForInput");
		customCSSBuffer.append("{");
		// The empty button is pulled 56px to the left, over the input's 56px right padding, and
		// keeps 28px of space on its right.
		customCSSBuffer.append("margin: 0 28px 0 -56px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ISS_Container .ebx_DropDown,");
		customCSSBuffer.append(".ebx_ISS_Container .ebx_IconButton+.ebx_DropDown,");
		customCSSBuffer.append(".ebx_ISS_Container .ebx_mes_input_help_ctn+.ebx_DropDown");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 0 0 0 -29px;");
		customCSSBuffer.append("}");

		// Tabbed panes

		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav a em,");
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-navset-top .yui-nav a em,");
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav .selected a em");
		customCSSBuffer.append("{");
		// Tab labels get 2px 20px 2px 9px padding, and the form tab view list below overrides it
		// with 6px 20px 5px 12px through its id selector.
		customCSSBuffer.append("padding: 2px 20px 2px 9px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.BUTTON_TAB_SCROLL_LEFT).append(",");
		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.BUTTON_TAB_SCROLL_RIGHT);
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: 24px;");
		customCSSBuffer.append("width: 13px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.BUTTON_TAB_SCROLL_LEFT).append(" .").append(UICSSCatalog.BUTTON.ICON).append(",");
		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.BUTTON_TAB_SCROLL_RIGHT).append(" .").append(UICSSCatalog.BUTTON.ICON);
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 1px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.UL_TABVIEW_TABS).append(".yui-nav a em");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 6px 20px 5px 12px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.UL_TABVIEW_TABS).append(".yui-nav #ebx_RootTab a em");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 6px 20px 5px 12px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_wpihInfoTitle");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_wpihInfoTitleButtonBar");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-right: -5px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_wpihSubWorkflowTitle");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 20px 0 0 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_wpihWorkItem");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding: 10px;");
		} else {
			customCSSBuffer.append("padding: 5px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpTitle");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px 10px 6px 10px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpError,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpWarning,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpInfo,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpDescription");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px 10px 6px 10px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks .ebx_dcpLabel,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks .ebx_dcpContent");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px 10px 6px 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks .ebx_dcpLabel,");
		// The selector contains a CSS comment, which parsers drop, so it reads as
		// '.ebx_dcpAdditionalBlocks .ebx_withoutLabel', a descendant match.
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks /*.ebx_dcpContent*/.ebx_withoutLabel");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-left: 10px;");
		customCSSBuffer.append("}");

		// The last row of additional blocks gets 11px of bottom padding and the first row 10px of
		// top padding, instead of the 6px and 5px used by the cells above.
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks tr:last-child .ebx_dcpLabel,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks tr:last-child .ebx_dcpContent");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-bottom: 11px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks tr:first-child .ebx_dcpLabel,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks tr:first-child .ebx_dcpContent");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-top: 10px;");
		customCSSBuffer.append("}");

		// User block ending with the avatar
		customCSSBuffer.append(".").append(UICSSConstants.HEADER.USERBLOC_WITH_LASTCHILD_AVATAR);
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-right: 14px;");
		customCSSBuffer.append("}");

		// Pane user: avatar,
		// and actions
		customCSSBuffer.append(".ebx_UserPaneAvatarContainer");
		customCSSBuffer.append("{");
		customCSSBuffer.append("width: 130px;");
		customCSSBuffer.append("height: 130px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_UserPaneAvatarContainer .ebx_UserAvatar");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 25px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_UserPaneActions");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 0 25px 25px 0px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_UserPaneFooter");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 15px 25px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_mdv_tableContainer");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 0 5px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_dualListContainer .ebx_selectedColumnsList li,");
		customCSSBuffer.append(".ebx_dualListContainer .ebx_availableColumnsList li");
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: 24px;");
		customCSSBuffer.append("line-height: 24px;");
		customCSSBuffer.append("}");

		// Dialog boxes
		customCSSBuffer.append("#ebx_MessageBoxBody .yui-navset-left");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_MessageBoxBody .yui-navset .yui-nav a em,");
		customCSSBuffer.append("#ebx_MessageBoxBody .yui-navset .yui-nav .selected a em");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 10px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_MessageBoxMessage");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 6px 0;");
		customCSSBuffer.append("padding: 6px 8px 5px;");
		customCSSBuffer.append("}");

		// Color picker
		final int inputWidth = 116;
		final int previewWidth = 13;
		// The color picker preview is pulled back over the start of the 116px input: margin-left
		// is -(116 - 1) = -115px and margin-right is 116 - 1 - 13 = 102px. The preview and its
		// margins add up to 13 - 115 + 102 = 0px, so what follows starts where it would without
		// the preview.
		final int marginLeft = -inputWidth + 1;
		final int marginRight = inputWidth - 1 - previewWidth;

		customCSSBuffer.append(".").append(UICSSConstants.WIDGETS.COLOR_PICKER.PREVIEW);
		customCSSBuffer.append("{");
		customCSSBuffer.append("width: 13px;");
		customCSSBuffer.append("height: 26px;");
		customCSSBuffer.append("line-height: 26px;");
		customCSSBuffer.append("margin-left: ").append(marginLeft).append("px;");
		customCSSBuffer.append("margin-right: ").append(marginRight).append("px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("input[type=text]").append(".").append(UICSSConstants.WIDGETS.COLOR_PICKER.INPUT);
		customCSSBuffer.append("{");
		// The input's 21px left padding sits beside the 13px preview, and its 32px right padding
		// sits beside the 26px picker button, which is pulled 27px to the left over it.
		customCSSBuffer.append("padding-left: 21px;");
		customCSSBuffer.append("padding-right: 32px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(".").append(UICSSConstants.WIDGETS.COLOR_PICKER.BUTTON);
		customCSSBuffer.append("{");
		customCSSBuffer.append("width: 26px;");
		customCSSBuffer.append("height: 26px;");
		customCSSBuffer.append("margin-left: -27px;");
		customCSSBuffer.append("}");

		// Lateral space of the filter blocks and the filter pane title

		customCSSBuffer.append("#").append(UILayoutConstants.WORKSPACE.FILTER_BLOCK_LIST).append(" {").append("padding: 0 ")
				.append(UIWorkspaceUtils.getHorizontalMargin(density) / 2).append("px;").append("}");

		// Filter pane spacing uses half the workspace margins, with integer division. The pane
		// title gets two rules, first margin-left and then padding; they set different properties,
		// so both apply.
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.PANE_TITLE).append(" {").append("margin-left:").append(UIWorkspaceUtils.getHorizontalMargin(density) / 2)
				.append("px;").append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK).append(" {").append("margin:").append("0 ").append(UIWorkspaceUtils.getHorizontalMargin(density) / 2)
				.append("px;").append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.PANE_TITLE).append(" {").append("padding: ").append(UIWorkspaceUtils.getVerticalMargin(density) / 2)
				.append("px ").append(UIWorkspaceUtils.getHorizontalMargin(density) / 2).append("px 0 0;").append("}");

	}
	
	/**
	 * Appends a four-selector list for focused and disabled-focused cells in the last row of the
	 * fixed and main table parts, and nothing else: no trailing comma and no declaration block.
	 * The caller must append the block immediately afterwards; adding another selector first would
	 * need a comma. Both callers, addFocusColorCSS and addDensityCSS, append the block right away.
	 */
	private void appendTableRowLastCellClassnames(EndUserBrowser browser,StringBuilder customCSSBuffer) {
		// Last row cell
	if (browser.isInternetExplorer8()) {
		customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellFocused,");
		customCSSBuffer.append(".ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellFocused,");

		customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused,");
		customCSSBuffer.append(".ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused");
	} else {

		customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellFocused,");
		customCSSBuffer.append(".ebx_tvMain tr:last-child td.ebx_TableCellFocused,");

		customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellDisabledFocused,");
		customCSSBuffer.append(".ebx_tvMain tr:last-child td.ebx_TableCellDisabledFocused");

	}
	}

}
