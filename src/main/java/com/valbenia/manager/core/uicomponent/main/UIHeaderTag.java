package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.base.misc.HttpUtils;
import com.onwbp.boot.UIBrowserProperties;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.session.EndUserBrowser;
import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.userservice.UserServiceController;
import com.valbenia.userservice.internal.UserServiceControllerUtils;

/**
 * Writes the html page header.
 */
public final class UIHeaderTag extends AbstractRepositoryTitle
{
    /**
     * Read once when the component is constructed and reused for every response it writes.
     */
    private final String copyrightTextStatement = _ProductInfo.getCopyrightTextStatement();

    public UIHeaderTag (TagParser aConstructorArg)
    {
    }
    
    @Override
    public void doResponse(ManagerContext aManagerContext, UIBuilder aBuilder) {
        // Obtained once and reused, so the description meta and the title always match.
        String description = getRepositoryTitle(aManagerContext, aBuilder);

        // Compatibility mode
        addIECompatibilityMode(aManagerContext, aBuilder);
        // No cache control
        aBuilder
            .add_cr()
            .add("\t<meta http-equiv=\"Cache-Control\" content=\"no-cache\" />");
        aBuilder
            .add_cr()
            .add("\t<meta http-equiv=\"Pragma\" content=\"no-cache\" />");
        aBuilder
            .add_cr()
            .add("\t<meta http-equiv=\"Cache\" content=\"no store\" />");
        aBuilder
            .add_cr()
            .add("\t<meta http-equiv=\"Expires\" content=\"-1\" />");
        // Specific headers
        aBuilder
            .add_cr()          
            .add("\t<meta http-equiv=\"")
            .add(HttpUtils.Header.CONTENT_TYPE)
            .add("\" content=\"")
            .add(ContentTypeUtils.HTML)
            .add("\" />");
        aBuilder
            .add_cr()
            .add("\t<meta name=\"description\" content=\"")
            .add(description)
            .add("\" />");
        aBuilder
            .add_cr()
            .add("\t<meta name=\"format\" content=\"")
            .add("text/xhtml")
            .add("\" />");
        aBuilder
            .add_cr()
            .add("\t<meta name=\"charset\" content=\"")
            .add(ContentTypeUtils.ENCODING_DEFAULT)
            .add("\" />");
        aBuilder
            .add_cr()
            .add("\t<meta name=\"copyright\" content=\"")
            .add(copyrightTextStatement)
            .add("\" />");
        aBuilder
            .add_cr()
            .add("\t<meta name=\"robots\" content=\"noindex,nofollow\" />");
        // Header content
        aBuilder
            .add_cr()
            .add("\t<title>")
            .add(description)
            .add("</title>");
        // Add service headers if defined
        addServiceHeaders(aManagerContext, aBuilder);
    }

    /**
     * Add the header defined in the current service to the builder.
     * @param aManagerContext the manager context which contained the service information
     * @param aBuilder the builder we need to add headers.
     */
    private void addServiceHeaders(ManagerContext aManagerContext, UIBuilder aBuilder) {
        // Extra headers are written only when a service instance is selected in the session
        // selection; each string from the controller is appended as-is on its own tab-indented
        // line.
        if (aManagerContext.getHesSessionSelection().getSelectedServiceInstance() != null) {
            // The cast assumes the controller returned for this builder is a
            // UserServiceController.
            UserServiceController controller = (UserServiceController) UserServiceControllerUtils.getOrCreateController(aBuilder);
            for (String string : controller.getAdditionalHeaders()) {
                aBuilder.add_cr().add("\t").add(string);
            }
        }
    }

    private void addIECompatibilityMode(ManagerContext aManagerContext, UIBuilder aBuilder) {
        // Nothing is written unless the compatibility-mode ergonomic setting is on and the
        // effective browser reports version 8 or higher.
        if (aManagerContext.getSessionSettings().getErgonomicSettings().isInternetExplorerCompatibilityMode()) {
            EndUserBrowser browser = aBuilder.getEndUserTechnicalSettings().getBrowser();
            if (!browser.isInternetExplorerVersionOrHigher(8)) {
                // Compatibility mode not required for browsers different of IE8 or above
                return;
            }
            // The effective browser can differ from the originally detected one. The two objects
            // are compared by reference, and a difference adds an HTML comment naming both major
            // versions and the forcing property.
            EndUserBrowser currentBrowser = aBuilder.getEndUserTechnicalSettings().getOriginalDetectedBrowser();
            if (currentBrowser != browser) {
                aBuilder
                    .add_cr()
                    .add("\t<!-- Force IE")
                    .add(browser.getMajorVersion())
                    .add(" with the property ")
                    .add(UIBrowserProperties.IE_FORCEIE8_PROPERTY_NAME)
                    .add(" (original browser currently in use: IE")
                    .add(currentBrowser.getMajorVersion())
                    .add(") -->");
            }
            // The meta asks for emulation of the effective browser's major version. For example,
            // an effective version of 8 with an original of 11 writes a comment mentioning IE11
            // and then EmulateIE8.
            aBuilder
                .add_cr()
                .add("\t<meta http-equiv=\"X-UA-Compatible\" content=\"IE=EmulateIE")
                .add(browser.getMajorVersion())
                .add("\" />");
        }
    }
}
