/*
 * Emits the page's shortcut icon link, taking the URL from the theme's custom icon setting in the
 * session's head adaptation and falling back to the module's brand.ico resource when that value is
 * null or empty; on iPad platforms it also adds an apple-touch-icon link to the module's
 * ebx_AppLogo.png.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.OResourceExternal;
import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.onwbp.core.ui.ShortcutIconModel;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * Adds the favicon, using the custom icon URL of the theme if defined.
 */
public final class UICustomFavicon extends UIPageComponent
{
    @SuppressWarnings("unused")
    public UICustomFavicon (TagParser aConstructorArg)
    {
    }

    @Override
    public void doResponse(ManagerContext aManagerContext, UIBuilder aBuilder) {
        String customIconUrl = null;

        // The value is read as a plain Object and turned into text with toString, so any non-null
        // stored value is used as the URL.
        Object customIconUrlObj = aBuilder.getUserSession().getHead().getAdaptation().get(ThemePaths._customCSS_iconUrl);
        if (customIconUrlObj != null) {
            customIconUrl = customIconUrlObj.toString();
        }

        // Covers both an unset setting and an empty string, so a blank theme value never produces
        // an empty icon href.
        if (StringUtils.isEmpty(customIconUrl)) {
            OResourceExternal resource = OResourceTypes.Icon.createResource(aBuilder.getModule(), "brand.ico");
            customIconUrl = resource.getURLString(aBuilder);
        }

        ShortcutIconModel.addShortcutIcon(customIconUrl, aBuilder);

        // URL for iPad favicon
        if( aBuilder.getEndUserTechnicalSettings().getPlatform().isAppleIPad()) {           
            OResourceExternal oRes = OResourceTypes.Icon.createResource(aBuilder.getModule(), "ebx_AppLogo.png");
            aBuilder
                .add("<link rel=\"apple-touch-icon\" href=\"")
                .add(oRes.getURLString(aBuilder))
                .add("\"/>")
                .add_cr();
        }
    }
}
