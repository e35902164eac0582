package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssManagerSessionSettings;

/**
 * Includes a user defined CSS
 * <p>
 * The content comes from the CSS settings of the session ergonomic settings.
 * </p>
 */
public final class UICustomCSS extends UIPageComponent
{

    ////////////////////// Constructor //////////////////////

	/**
	 * Default constructor
	 * @param aTagParser tag parser
	 */
    public UICustomCSS(TagParser aTagParser) {
    }

    ////////////////////// Class implementation //////////////////////

    @Override
    public void doResponse(
            ManagerContext aContext,
            UIBuilder aBuilder) {
        MssManagerSessionSettings sessionSettings = aContext.getSessionSettings();
        // Output is written exactly as stored in the session's CSS settings, without escaping.
        aBuilder.add(sessionSettings.getErgonomicSettings().getCSSSettings().getCustomCSSContent());
    }

}
