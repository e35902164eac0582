package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;

/**
 * Base class for manager responses with JSON content type.
 */
public abstract class UIHttpJsonResponseForManager extends UIHttpResponseForManager
{
    /**
     * Final so subclasses cannot change the JSON content type.
     */
    @Override
    public final String getContentType(UIBuilder aBuilder) {
        return ContentTypeUtils.JSON;
    }
}
