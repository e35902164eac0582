package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.base.ColorUtils;
import com.valbenia.ui.perspective.DisplayDensity;
import com.valbenia.ui.perspective.internal.PpvPerspectiveTheme;

public final class MssCSSSettings
{
    /**
     * Appends every CSS rule derived from the theme's main colour to the shared buffer. Text
     * colour comes from the same theme path as a black-or-white brightness counterpart, so text
     * stays readable on the main colour. The rules are appended with no separators, so each one
     * must close its own braces.
     */
    private void addMainColorCSS(Adaptation adaptation, DisplayDensity density , StringBuilder customCSSBuffer)
    {
        String mainColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_dataMainColor, adaptation);
        String textMainColor = PpvPerspectiveTheme.getAssociatedBrightnessValueBLackOrWhite(ThemePaths._customCSS_dataMainColor, adaptation);

        // Selector groups are joined by commas, and the last selector before "{" must have no
        // trailing comma. Otherwise the whole rule would be dropped by the browser.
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

        // The same highlight animation is emitted unprefixed and with the -moz and -webkit
        // prefixes so engines that only know one form still run it. It fades from the main colour
        // to white.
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


        // ::selection and ::-moz-selection are written as separate rules rather than one comma
        // list. If they were combined and one pseudo-element was unknown to a browser, that
        // browser would discard the whole combined rule.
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

        customCSSBuffer.append(".ygtvtable.").append(UICSSCatalog.DARK_BACKGROUND);
        customCSSBuffer.append("{");
        customCSSBuffer.append("  background-color:").append(mainColor).append(";");
        customCSSBuffer.append("  color:").append(textMainColor).append(";");
        customCSSBuffer.append("}");
        customCSSBuffer.append(".ygtvtable.").append(UICSSCatalog.SELECTED_NODE);
        customCSSBuffer.append("{");
        // The inner 3px white inset combined with the 3px main-colour left border draws a two-tone
        // bar on the selected tree node.
        customCSSBuffer.append("box-shadow: inset 3px 0px 0px #fff;");
        customCSSBuffer.append(" border-left: 3px solid ").append(mainColor).append(";");
        customCSSBuffer.append("}");
        customCSSBuffer.append(".").append(UICSSCatalog.SELECTED_NODE).append(" .ygtvcell a.ygtvspacer");
        customCSSBuffer.append("{");
        // This margin adjusts the spacer inside the selected node, which sits next to the 3px
        // border added by the rule above.
        customCSSBuffer.append(" margin: 2px 3px 4px 6px;");
        customCSSBuffer.append("}");
        customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" a,");
        customCSSBuffer.append("#ebx_NavigationTree .").append(UICSSCatalog.DARK_BACKGROUND).append(" td.ygtvcontent a,");
        customCSSBuffer.append("#ebx_SelectorPanelTree .").append(UICSSCatalog.DARK_BACKGROUND).append(" td.ygtvcontent a,");
        customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" a .ebx_ValueND");
        customCSSBuffer.append("{color:").append(textMainColor).append(";}");


        customCSSBuffer.append(".").append(UICSSCatalog.FOCUSED).append(",");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABULAR_VIEW_FILTERED_FLAG);
        // Focus and filtered-view flags use a lighter tint of the main colour with factor 0.5. The
        // factors used further down rise through 0.7, 0.8 and 0.9, and the same factor is used for
        // each background and its matching fade gradient.
        customCSSBuffer.append("{background-color:").append(ColorUtils.getBrighterColor(mainColor, 0.5f)).append(";}");
        customCSSBuffer.append("tr.").append(UICSSCatalog.FORM.FIELD).append(".").append(UICSSCatalog.FORM.FIELD_FOCUSED_ANCESTOR).append(">td.").append(UICSSCatalog.FORM.FIELD_EXPANDCOLLAPSE).append(">button");
        customCSSBuffer.append("{background-color:").append(ColorUtils.getBrighterColor(mainColor, 0.5f)).append(";}");

        customCSSBuffer.append(".").append(UICSSClasses.LIGHT_COLORED_BACKGROUND).append(",");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.LCB_LIST).append(" li:hover,");
        customCSSBuffer.append("#ebx_MessageBoxTitle,");
        customCSSBuffer.append("#ebx_wpihInfoPreview .ebx_wpihTask:hover,");
        customCSSBuffer.append("." + UICSSConstants.WORKSPACE.FORM.HEADER_VALIDATION_MESSAGES + " li:hover label");
        customCSSBuffer.append("{background-color:").append(ColorUtils.getBrighterColor(mainColor, 0.7f)).append(";}");
        customCSSBuffer.append("#ebx_wpihInfoPreview .ebx_wpihTaskContainer:hover .ebx_wpihTask:hover .ebx_wpihTaskLabel3rdLineFader");
        // The fader's gradient ends on the same 0.7 tint as the hovered task background, so the
        // cut-off third label line blends into it. Keep the two factors equal.
        customCSSBuffer.append("{background-image: linear-gradient(to bottom, transparent, ").append(ColorUtils.getBrighterColor(mainColor, 0.7f)).append(");}");

        customCSSBuffer.append(".ygtvtable.ebx_ReferredNode,");
        customCSSBuffer.append("#ebx_wpihInfoPreview .ebx_wpihTaskContainer:hover,");
        customCSSBuffer.append(".ebx_wpihTask:hover");
        customCSSBuffer.append("{background-color:").append(ColorUtils.getBrighterColor(mainColor, 0.8f)).append(";}");
        customCSSBuffer.append("#ebx_wpihInfoPreview .ebx_wpihTaskContainer:hover .ebx_wpihTaskLabel3rdLineFader,");
        customCSSBuffer.append(".ebx_wpihTask:hover .ebx_wpihTaskLabel3rdLineFader");
        // Paired with the 0.8 background above; both values must change together.
        customCSSBuffer.append("{background-image: linear-gradient(to bottom, transparent, ").append(ColorUtils.getBrighterColor(mainColor, 0.8f)).append(");}");

        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP).append(" label:not(.ebx_disabledPointer):hover,");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP_SELECT_ALL).append(" label:not(.ebx_disabledPointer):hover,");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.RADIO_BUTTON_GROUP).append(" label:not(.ebx_disabledPointer):hover,");
        customCSSBuffer.append("label.").append(UICSSConstants.WORKSPACE.TABLE.FILTER.APPLY_FILTER_CHECKBOX).append(":not(.ebx_disabledPointer)").append(":hover,");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE_SELECT_ALL).append(" label:not(.ebx_disabledPointer):hover,");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.SEARCH_FILTER).append(" .").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.FIELDS).append(" .").append(UICSSCatalog.FORM.FIELD).append(":hover");
        // The hover tint is a fixed translucent grey, independent of the theme colour.
        customCSSBuffer.append("{background-color:rgba(96,96,96,0.1);}");

        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP).append(" label:not(.ebx_disabledPointer),");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP_SELECT_ALL).append(" label:not(.ebx_disabledPointer),");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.RADIO_BUTTON_GROUP).append(" label:not(.ebx_disabledPointer),");
        customCSSBuffer.append(" label.ebx_RadioButton_Label:not(.ebx_disabledPointer)").append(",");
        customCSSBuffer.append("label.ebx_CheckboxButton_Label:not(.ebx_disabledPointer)").append(",");
        customCSSBuffer.append("label.").append(UICSSConstants.WORKSPACE.TABLE.FILTER.APPLY_FILTER_CHECKBOX).append(":not(.ebx_disabledPointer)").append(",");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE_SELECT_ALL).append(" label:not(.ebx_disabledPointer),");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.SEARCH_FILTER).append(" .").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.FIELDS).append(" .").append(UICSSCatalog.FORM.FIELD).append("");
        // These selectors are the same targets as the hover rule above without ":hover", plus the
        // radio and checkbox button labels. They give the pointer cursor only to labels that are
        // not disabled.
        customCSSBuffer.append("{cursor:pointer;}");

        customCSSBuffer.append(".yui-skin-sam .yui-calcontainer,");
        customCSSBuffer.append(".yui-skin-sam .yui-calcontainer .yui-cal-nav");
        customCSSBuffer.append("{background-color:").append(ColorUtils.getBrighterColor(mainColor, 0.9f)).append(";}");

        customCSSBuffer.append(".").append(UICSSClasses.COLORED_BORDER).append(",");
        customCSSBuffer.append(".").append(UICSSClasses.COLORED_BORDER).append(":focus,");
        customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.VIEW.VIEW_FILTER).append(" ul,");
        customCSSBuffer.append("fieldset,");
        customCSSBuffer.append(".").append(UICSSCatalog.FORM.BORDER_BLOCK_COLORED).append(",");
        customCSSBuffer.append(".ebx_inputTextWizards,");
        customCSSBuffer.append("#ebx_MessageBoxTitle,");
        customCSSBuffer.append("#").append(UILayoutConstants.PERMALINK.TITLE);
        customCSSBuffer.append("{border-color:").append(mainColor).append(";}");

        // The resize proxy gets its own border-colour rule to set the main colour on the
        // colored-border block within the YUI layout skin.
        customCSSBuffer.append(".yui-skin-sam .yui-layout .yui-resize-proxy." + UICSSCatalog.FORM.BORDER_BLOCK_COLORED);
        customCSSBuffer.append("{border-color:").append(mainColor).append(";}");

    }

    /**
     * Appends the CSS driven by the second header colour: header backgrounds, then the breadcrumb
     * fade gradients and the right-shadow height. The density argument only affects that height.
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
        // Builds the same RGB as the header colour with alpha 0, so the gradients fade to a
        // transparent version of that colour instead of to transparent black. The first three
        // array entries are red, green and blue; for example "#336699" gives "rgba(51, 102, 153,
        // 0)".
        String navigation_workspace_header_Bg_Opacity0 = "rgba(" + navigation_workspace_header_Bg_separated[0] + ", " + navigation_workspace_header_Bg_separated[1] + ", " + navigation_workspace_header_Bg_separated[2] + ", 0)";

        customCSSBuffer.append("#ebx_TitleBreadcrumbScroll");
        customCSSBuffer.append("{");
        // The breadcrumb scroller stays opaque in the header colour for its first 20px, then fades
        // to the transparent version by 100%.
        customCSSBuffer.append("background-image: linear-gradient(90deg, ").append(navigation_workspace_header_Bg).append(" 20px, ").append(navigation_workspace_header_Bg_Opacity0).append(" 100%);");
        customCSSBuffer.append("}");
        customCSSBuffer.append("#ebx_TitleBreadcrumbScrollShadowRight");
        customCSSBuffer.append("{");
        // This is the mirror fade for the right edge, going from transparent into the header
        // colour.
        customCSSBuffer.append("background-image: linear-gradient(90deg, ").append(navigation_workspace_header_Bg_Opacity0).append(", ").append(navigation_workspace_header_Bg).append(");");

        // The right-hand shadow height follows the display density: 60px when COMFORTABLE and 50px
        // for any other density. The opening brace for this rule is written above and the closing
        // brace below, so the height declaration must stay between them.
        if (density == DisplayDensity.COMFORTABLE)
        {
            customCSSBuffer.append("height: 60px;");
        }
        else
        {
            customCSSBuffer.append("height: 50px;");
        }

        customCSSBuffer.append("}");

        // In fullscreen mode the shadow is given a fixed 40px height whatever the density. This
        // rule is appended after the density rule, so at equal specificity it is the later
        // declaration.
        customCSSBuffer.append("." + UILayoutConstants.WORKSPACE.FULLSCREEN + " #ebx_TitleBreadcrumbScrollShadowRight {");
        customCSSBuffer.append("height: 40px;");
        customCSSBuffer.append("}");
    }

}
