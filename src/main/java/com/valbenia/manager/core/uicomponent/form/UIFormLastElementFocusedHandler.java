package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.core.session.settings.FormSettings;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.schema.Path;

/**
 * 
 * Callback implementation for saving the name of the last element focused in the form.
 * 
 * 
 */
public final class UIFormLastElementFocusedHandler extends UIAjaxXmlResponse
{

    public UIFormLastElementFocusedHandler()
    {
        super();
    }

    /**
     * Saves the path of the last focused element in the form settings of the session.
     */
    @Override
    protected void doAjaxResponse(final ManagerContext context, final UIBuilder builder)
    {
        final FormSettings setting = builder.getSession().getFormSettings();
        // get element path
        final String elementId = builder.getOptionalRequestParameterValue(MainParameterNames.form_elementPath);
        // The raw id is passed to Path.parse without an emptiness check, unlike the group handler.
        final Path path = Path.parse(elementId);
        setting.setLastFormFocusedElement(path);
    }
}
