package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;

/**
 * Base class for manager responses with XML content type.
 */
public abstract class UIHttpEmptyResponseForManager extends UIHttpResponseForManager
{
    /**
     * The empty response still declares XML as its content type.
     */
    @Override
    public String getContentType(UIBuilder aBuilder) {
        return ContentTypeUtils.XML;
    }
}
