/*
 * Writes stylesheet links into the page head according to the detected client: at most one
 * browser-specific sheet from the browserSupport folder, then always one image sheet choosing SVG
 * or PNG icons. Both the browser and the platform come from the builder's end-user technical
 * settings, and every link URL is resolved through getURLForCSS.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.session.EndUserBrowser;
import com.onwbp.core.session.EndUserPlatform;
import com.onwbp.core.session.UserSession_endUser_technicalSettings;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * Adds relevant CSS link based on browser and platform.
 * 
 */
public final class UIDynamicCSS extends UIPageComponent
{
    @SuppressWarnings("unused")
    public UIDynamicCSS (TagParser aConstructorArg)
    {
    }

    @Override
    public void doResponse(ManagerContext aManagerContext, UIBuilder aBuilder) {
        addBrowserSpecificCSS(aBuilder);
        addImageCSS(aBuilder);
    }

    private void addCSSLink(String aCSSPath, UIBuilder aBuilder) {
        aBuilder
            .add("<link rel=\"stylesheet\" type=\"text/css\" href=\"")
            .add(aBuilder.getURLForCSS(aCSSPath))
            .add("\" />")
            .add_cr();
    }

    /*
     * Extra/specific CSS for a given browser
     */
    private void addBrowserSpecificCSS(UIBuilder aBuilder) {
        // A null result means there is no browser-specific sheet, so no link is written at all.
        String specificCSS = getBrowserSpecificCSS(aBuilder);
        if (specificCSS == null) {
            return;
        }
        addCSSLink("browserSupport/" + specificCSS, aBuilder);
    }

    /**
     * The checks run in a fixed order and the first match wins: exact older versions first, then
     * engines. For example, Firefox 4 or later gets ebx_Firefox.css, while an earlier Firefox
     * falls through to ebx_Firefox3.6.css.
     */
    private String getBrowserSpecificCSS(UIBuilder aBuilder) {
        UserSession_endUser_technicalSettings technicalSettings = aBuilder.getEndUserTechnicalSettings();
        EndUserBrowser browser = technicalSettings.getBrowser();
        EndUserPlatform platform = technicalSettings.getPlatform();

        if (browser.isInternetExplorer8()) {
            return "ebx_IE8.css";
        }
        if (browser.isInternetExplorer9()) {
            return "ebx_IE9.css";
        }
        if (browser.isInternetExplorer10()) {
            return "ebx_IE10.css";
        }
        if( browser.isInternetExplorer11()) {
            return "ebx_IE11.css";
        }       
        if( browser.isEdge() ) {
            return "ebx_Edge.css";
        }
        if (browser.isChrome()) {
            return "ebx_Chrome.css";
        }
        if (browser.isFirefoxVersionOrHigher(4)) {
            return "ebx_Firefox.css";
        }
        if (browser.isFirefox()) {
            return "ebx_Firefox3.6.css";
        }
        // The tablet test comes before the Safari test, so a tablet running Safari gets
        // ebx_iPad.css rather than ebx_Safari.css.
        if (platform.isTablet()) {
            return "ebx_iPad.css";
        }
        if (browser.isSafari()) {
            return "ebx_Safari.css";
        }
        /*
         * No specific CSS for this browser
         */
        return null;
    }

    /*
     * SVG/PNG
     */
    private void addImageCSS(UIBuilder aBuilder) {
        addCSSLink(getImageCSS(aBuilder), aBuilder);
    }

    private String getImageCSS(UIBuilder aBuilder) {
        UserSession_endUser_technicalSettings technicalSettings = aBuilder.getEndUserTechnicalSettings();

        // Chrome gets its own SVG sheet whether or not isSVGCompatibleInCSSBg holds; other clients
        // get SVG only when it holds and PNG otherwise.
        if( technicalSettings.getBrowser().isChrome() )
            return "ebx_images_svg_chrome.css";

        if (technicalSettings.isSVGCompatibleInCSSBg()) {
            return "ebx_images_svg.css";
        }

        return "ebx_images_png.css";
    }
}
