package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.base.ColorUtils;
import com.valbenia.ui.perspective.internal.PpvPerspectiveTheme;

/**
 * Builds the custom CSS used to customize the EBX style.
 */
public final class MssCSSSettings {
    
    /*
     * CSS content used in all parts of the Navigation Pane 
     */
    
    private void addNavigationPaneCSS(Adaptation adaptation , StringBuilder customCSSBuffer) {
    // Every rule is appended with no whitespace or newline between rules, so each selector list
    // must end with "{" and each block with "}" for the next rule to parse as a separate rule.
    String navigationPaneBgColor = "#FFFFFF";
	        // #navigationPane,
	        // #navigationPane .ebx_SubHeaderTitle:hover,
	        // #ebx_SelectorPanelToolbar {
	        //    background-color: <navigation pane color>
	        // }
	        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_NAVIGATION).append(",");
	        // Each selector except the last ends with a comma; removing or reordering a line
	        // without moving the comma leaves a dangling selector or merges two selectors into
	        // one.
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
	        // The resize handle and expand knob use a shade derived from the pane colour, so they
	        // stay visible against a pane of the same base colour; 0.1f is the darkening amount
	        // passed to ColorUtils.
	        customCSSBuffer.append("background-color:").append(ColorUtils.getDarkerColor(navigationPaneBgColor, 0.1f)).append(";");
	        customCSSBuffer.append("}");
    }
    
    
    /*
     * CSS content used in all parts of the Perspective Navigation Pane 
     */
     
    private void addPerspectiveNavigationPaneCSS(Adaptation adaptation , StringBuilder customCSSBuffer) {

        // Only the selection colours are read from the adaptation; the background, highlight and
        // expanded-group values are set here, so changing the theme record does not affect them.
        String perspectiveBgColor = "#FFFFFF";
        String perspectiveTextColor = PpvPerspectiveTheme.COLOR_BRIGHTNESS_MEDIUM;
        String perspectiveHighlightBgColor = "#FFFFFF";
        String perspectiveHighlightTextColor = PpvPerspectiveTheme.COLOR_BRIGHTNESS_DARK;
        String perspectiveExpandedGroupBgColor = "#FFFFFF";
        String perspectiveExpandedGroupTextColor = PpvPerspectiveTheme.COLOR_BRIGHTNESS_DARK;
        String perspectiveSelectionBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_perspectiveNavigationPaneSelectionColor, adaptation); 
        // The text colour is derived from the same theme path as the selection background, so the
        // selected label's contrast follows whatever selection colour is configured.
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
        // This generic heading colour must be emitted before the expanded-group and selected-entry
        // rules below, which reuse these elements and rely on coming later or being more specific
        // to win.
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
        // The separator border uses the pane background colour, so the separator blends into the
        // pane rather than contrasting with it.
        customCSSBuffer.append("{border-color:").append(perspectiveBgColor).append(";}");
         // #navigationPaneScrollTop:hover,
         // #navigationPaneScrollBottom:hover {
         //    background-color: <highlight color>;
         //    color: <highlight text color>;
         // }
        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_PANE_SCROLL_TOP).append(":hover,");
        // The hover rule for the scroll buttons follows their base rule with the same ids, so the
        // added :hover pseudo-class gives it higher specificity whatever the order.
        customCSSBuffer.append("#").append(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_PANE_SCROLL_BOTTOM).append(":hover {");
        customCSSBuffer.append("background-color:").append(perspectiveHighlightBgColor).append(";");
        customCSSBuffer.append("color:").append(perspectiveHighlightTextColor).append(";");
        customCSSBuffer.append("}");
        // .ebx_perspectiveTitleSelected,
        // .ebx_perspectiveTitleSelected .ebx_PerspectiveLabelFirstLevelFloating {
        //    background-color: <Selection entry background color>
        // }
        customCSSBuffer.append(".ebx_perspectiveTitleSelected,");
        // Only the background is set here; selected text colour is set separately because h3 and
        // h4 titles already get a colour from the group rules and need matching selectors to
        // override it.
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
        // Listed last among the colour rules for selected titles so an expanded group's text
        // colour does not override the selection text colour on h4 entries.
        customCSSBuffer.append(".ebx_PerspectiveGroupExpanded h4.ebx_perspectiveTitleSelected {");
        customCSSBuffer.append("color:").append(perspectiveSelectionTextColor).append(";");
        customCSSBuffer.append("}"); 
        // .perspective #navigationExpandKnobBg,	
        // html.yui-skin-sam .perspective .yui-resize .yui-resize-handle-active,
        // .yui-skin-sam .yui-layout.perspective .yui-resize-proxy div {
        //    background-color: <perspective pane color>
        // }	 
        customCSSBuffer.append(".").append(UICSSConstants.BODY_SPECIAL.PERSPECTIVE).append(" #").append(UILayoutConstants.WORKSPACE.DIV_NAVIGATION_EXPAND_KNOB_BG).append(",");
        // Same three targets as the darker-colour rule in addNavigationPaneCSS, each narrowed by
        // the perspective class, so in perspective mode they take the plain pane colour instead.
        customCSSBuffer.append("html.yui-skin-sam .").append(UICSSConstants.BODY_SPECIAL.PERSPECTIVE).append(" .yui-resize .yui-resize-handle-active,");
        customCSSBuffer.append(".yui-skin-sam .yui-layout.").append(UICSSConstants.BODY_SPECIAL.PERSPECTIVE).append(" .yui-resize-proxy div{");
        customCSSBuffer.append("background-color:").append(perspectiveBgColor).append(";");
        customCSSBuffer.append("}");
	} 
    
    
    
    /*
     * CSS content used in all parts of the Form Bottom Bar 
     */
     
    private void addFormBottomBarCSS(Adaptation adaptation , StringBuilder customCSSBuffer) {
		        String formBottomBarBgColor = "#FFFFFF";
		        // #formBottomBar,
		        // .dialogBoxFooterToolbar,		
		        // .productInfo,
		        // .yui-skin-sam .yui-calcontainer .yui-cal-nav-b,
		        // .ebx_UserPaneFooter{
		        //    background-color: <form bottom bar color>
		        // }
		        customCSSBuffer.append("#").append(UILayoutConstants.PERMALINK.PARAMETERS_BOTTOM_BAR).append(",");
		        // Dialog footers, product info, the calendar nav bar and the user pane footer
		        // share the bottom bar background so all footer-like strips match.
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
		        // The configured value is appended as-is before "px"; no unit or range check is
		        // done here, so whatever getIntValue returns lands directly in the CSS.
		        customCSSBuffer.append("width:").append(getIntValue(ManagerConstants._customCSS_labelWidthPath, adaptation)).append("px;"); 
		        customCSSBuffer.append("}");
		        // .field td.label{
                //    max-width: <label width>px;
                // }
		        customCSSBuffer.append("."+ UICSSCatalog.FORM.FIELD + " td."+ UICSSCatalog.FORM.LABEL + "{");
		        // Table-based labels get max-width instead of width, so the same configured label
		        // width caps a table cell without forcing it wider.
		        customCSSBuffer.append("max-width:").append(getIntValue(ManagerConstants._customCSS_labelWidthPath, adaptation)).append("px;");
		        customCSSBuffer.append("}");  
		
		        // Read once and reused by the min-width, width and max-width rules below, so all
		        // input-sized elements share one value.
		        String inputWidth = getIntValue(ManagerConstants._customCSS_inputWidthPath, adaptation);
		        // .field .input {
                //		min-width: <input width>px;
                // }
		        customCSSBuffer.append("."+ UICSSCatalog.FORM.FIELD + " ."+ UICSSCatalog.FORM.INPUT + "{");
		        // min-width on the field input container keeps it at least as wide as the inputs
		        // it holds, which are given the same value as a fixed width.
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
		        // LCB_LIST and LARGE_VALUE come from different constant classes; both are scoped
		        // under FORM_2 like the native inputs.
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
		        // max-width rather than width lets short messages stay narrow while long ones wrap
		        // at the input width.
		        customCSSBuffer.append("max-width:").append(inputWidth).append("px;"); 
		        customCSSBuffer.append("}");
		        // .form2 textarea{
                //    height: <textarea height>px;
                // }
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.FORM_2 + " textarea{");
		        // This height rule is emitted after the shared width rule that also targets FORM_2
		        // textareas; the two set different properties, so their order does not matter.
		        customCSSBuffer.append("height:").append(getIntValue(ManagerConstants._customCSS_textareaHeightPath, adaptation)).append("px;");
		        customCSSBuffer.append("}");
		        // .form2 .ebx_TextareaForHTML{
                //    width: <HTML editor width>px;
                //    height: <HTML editor height>px;
                // }
		        customCSSBuffer.append("."+ UICSSConstants.WORKSPACE.FORM.FORM_2 + " .ebx_TextareaForHTML{");
		        // HTML editor textareas get their own width and height. The selector is more
		        // specific than the shared textarea rules, so its width applies to these
		        // textareas.
		        customCSSBuffer.append("width:").append(getIntValue(ManagerConstants._customCSS_htmlEditorWidthPath, adaptation)).append("px;");
		        customCSSBuffer.append("height:").append(getIntValue(ManagerConstants._customCSS_htmlEditorHeightPath, adaptation)).append("px;");
		        customCSSBuffer.append("}");
    }
      
  }
