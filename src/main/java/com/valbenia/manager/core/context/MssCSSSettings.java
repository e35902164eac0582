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

/**
 * Builds the custom CSS text for the end-user interface from the theme settings.
 */
public final class MssCSSSettings
{
  private String customCSSContent;

  /**
   * The whole stylesheet is built once here, so a later change to the adaptation is not seen by
   * this instance.
   */
  public MssCSSSettings(Adaptation adaptation, EndUserBrowser aBrowser, DisplayDensity aDensity, String avatarHeader)
  {
    initCustomCSSConstant(adaptation, aBrowser, aDensity, avatarHeader);
  }

  /**
   * Returns the text built in the constructor. It is never null, but it can be empty only if every
   * section appended nothing, which the shown sections never do.
   */
  public String getCustomCSSContent()
  {
    return customCSSContent;
  }

  /**
   * A stored 0 counts as unset and falls back to the schema default, so an explicit 0 can never be
   * emitted. For example, a stored 0 with a default of 4 returns "4".
   */
  private static String getIntValue(Path aPath, Adaptation adaptation)
  {
    final int value = adaptation.get_int(aPath);
    if (value != 0)
    {
      return String.valueOf(value);
    }
    // The cast assumes the node's default value is an Integer. A default of another type fails
    // with ClassCastException, and a null default fails with NullPointerException.
    return ((Integer) adaptation.getSchemaNode().getNode(aPath).getDefaultValue()).toString();
  }

  /**
   * Returns the medium shade when the brightness associated to the given path is dark or medium,
   * otherwise the light shade.
   */
  private static String getAssociatedBrightnessValue3ShadesForTableIcons(Path aPath, Adaptation adaptation) {
    // Null means no brightness is associated, and it falls through to the light shade.
    final Integer brightness = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(aPath, adaptation);
    String ret;
    // Dark and medium both give the medium shade, so only three theme levels collapse onto two
    // icon shades.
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
   * Sections are appended in a fixed order. Where two rules have equal specificity the later one
   * wins in CSS, so moving a section (for example the density or workspace CSS) can change which
   * values apply.
   */
  private void initCustomCSSConstant(Adaptation adaptation, EndUserBrowser browser, DisplayDensity density, String avatarHeader)
  {
    final StringBuilder customCSSBuffer = new StringBuilder();
    addMainColorCSS(adaptation, density, customCSSBuffer);
    addSecondHeaderColorCSS(adaptation, density, customCSSBuffer);
    addFocusColorCSS(adaptation, browser, customCSSBuffer);
    addWorkflowCSS(adaptation, customCSSBuffer);
    addHeaderCSS(adaptation, avatarHeader, customCSSBuffer);

    addButtonsCSS(adaptation, customCSSBuffer);
    addTabsCSS(adaptation, customCSSBuffer);
    addTableCSS(adaptation, browser, customCSSBuffer);
    addTableFilterCSS(density, customCSSBuffer);
    addStandardTableCSS(adaptation, density, customCSSBuffer);

    addNavigationPaneCSS(adaptation, customCSSBuffer);
    addPerspectiveNavigationPaneCSS(adaptation, customCSSBuffer);

    addFormBottomBarCSS(adaptation, customCSSBuffer);
    addFormElementsCSS(adaptation, customCSSBuffer);

    addDensityCSS(adaptation, browser, density, customCSSBuffer);

    addWorkspaceCSS(density, customCSSBuffer);
    addAdvancedSearchCSS(adaptation, density, customCSSBuffer);

    addExtensionFrameCSS(adaptation, density, customCSSBuffer);
    customCSSContent = customCSSBuffer.toString();
  }

  private void addWorkspaceCSS(DisplayDensity density, StringBuilder customCSSBuffer)
  {
    // The margin is vertical then horizontal. A vertical of 10 and a horizontal of 20 give
    // "margin: 10px 20px;".
    customCSSBuffer.append("#" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CONTENT + "{")
            .append("margin: ").append(UIWorkspaceUtils.getVerticalMargin(density)).append("px ")
            .append(UIWorkspaceUtils.getHorizontalMargin(density)).append("px;")
            .append("}");

    customCSSBuffer.append("#" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR + "{");
    // Only COMPACT is reduced; every other density gets the 15px value.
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
    if (density == DisplayDensity.COMPACT)
    {
      customCSSBuffer.append("max-height: 50px;");
    }
    else
    {
      customCSSBuffer.append("max-height: 60px;");
    }
    customCSSBuffer.append("}");

    customCSSBuffer.append("#" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HEADER + " h2,");
    customCSSBuffer.append("#" + UILayoutConstants.NAVIGATION.DIV_FLOATING_NAVIGATION_HEADER_TITLE + " h2,");
    customCSSBuffer.append("#" + UILayoutConstants.NAVIGATION.DIV_NAVIGATION_HEADER + " h2,");
    customCSSBuffer.append("#" + UILayoutConstants.NAVIGATION.DIV_FLOATING_NAVIGATION_SUB_HEADER_TITLE + " h2,");
    customCSSBuffer.append("#" + UILayoutConstants.NAVIGATION.DIV_NAVIGATION_SUB_HEADER_TITLE + " h2{");
    // When the density is not COMPACT, this rule is emitted with an empty body and the titles keep
    // their inherited styling.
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

    // This is emitted after the shared title rule, so its compact side paddings add to the
    // vertical ones already set there. Outside COMPACT the body is empty.
    customCSSBuffer.append("#" + UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HEADER + " h2 {");

    if (density == DisplayDensity.COMPACT)
    {
      customCSSBuffer.append("padding-right: ").append(6).append("px;");
      customCSSBuffer.append("padding-left: ").append(12).append("px;");
    }
    customCSSBuffer.append("}");
  }

  private void addAdvancedSearchCSS(Adaptation adaptation, DisplayDensity density, StringBuilder customCSSBuffer)
  {
    customCSSBuffer.append("#" + UIQuickSearchConstants.ID.TOOLBAR_FILLER + " {");
    // Height and top margin change together per density: 7 + 34 = 41px in COMPACT, and 16 + 44 =
    // 60px otherwise.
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

    customCSSBuffer.append(
            "#" + UIAdvancedSearchConstants.ID.ADVANCED_SEARCH + " #" + UIQuickSearchConstants.ID.QUICK_SEARCH_TOOLBAR + " > input:focus {");
    // The search input takes the theme focus colour only while it has focus.
    final String focusColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_focusColor, adaptation);
    customCSSBuffer.append("border-color : ").append(focusColor).append(";");
    customCSSBuffer.append("}");

    final String mainColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_dataMainColor, adaptation);
    customCSSBuffer.append("#" + UIQuickSearchConstants.ID.SUMMARY_GLOBAL + " {");
    customCSSBuffer.append("color : ").append(mainColor).append(";");
    // The 1px spread shadow draws an outline in the main colour without changing the element's box
    // size.
    customCSSBuffer.append("box-shadow: 0 0 0 1px ").append(mainColor).append(";");
    customCSSBuffer.append("}");
  }

  private void addExtensionFrameCSS(Adaptation adaptation, DisplayDensity density, StringBuilder customCSSBuffer)
  {
    // The extension frame border reuses the button highlight colour; it has no colour setting of
    // its own.
    final String buttonColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_buttonsHighlightColor, adaptation);
    customCSSBuffer.append("." + UIExtensionWebComponent.HTML_CONSTANTS.EXTENSION_CONTENT + " {");
    customCSSBuffer.append("border-color : ");
    customCSSBuffer.append(buttonColor).append(";");
    customCSSBuffer.append("}");

    // Only COMFORTABLE adds these header and fullscreen adjustments. Every other density emits
    // nothing here.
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
   * Every block in this method uses the larger spacing only for COMFORTABLE. COMPACT and any other
   * density share the smaller values, which are mostly half.
   */
  private void addTableFilterCSS(DisplayDensity density, StringBuilder customCSSBuffer)
  {
    customCSSBuffer.append("." + UICSSConstants.WORKSPACE.TABLE.FILTER.PANE_TITLE + " > h3");
    customCSSBuffer.append("{");
    if (density == DisplayDensity.COMFORTABLE)
    {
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

    // A search block's top margin stays at 15px outside COMFORTABLE rather than being halved.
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
   * Only vertical cell padding follows the density (10px or 5px). The horizontal padding is 20px
   * in every case.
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
    // Any density other than COMFORTABLE gets the 5px vertical padding.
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
}
