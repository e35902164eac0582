package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.session.settings.FormSettings;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.schema.Path;

/**
 * 
 * Callback implementation for saving the expanded state of the group. with this functionality, the
 * user keeps the same view of the layout when going through the UI.
 * 
 * 
 */
public final class UIFormGroupSaveStateHandler extends UIAjaxXmlResponse
{

    public UIFormGroupSaveStateHandler()
    {
        super();
    }

    /**
     * Saves the collapsed state of the group identified by its path or, if no path is given, by
     * its element id. Indexed paths are ignored.
     */
    @Override
    protected void doAjaxResponse(final ManagerContext aContext, final UIBuilder aBuilder)
    {
        // All three request parameters are optional; the group's state is saved only when a path
        // or an element id is present together with a state.
        final Path _path = this.parsePath(aBuilder);
        final String _elemId = this.parseElemId(aBuilder);
        final Boolean _state = this.parseState(aBuilder);

        if ((_path != null || _elemId != null) && _state != null)
        {
            final FormSettings _setting = aBuilder.getSession().getFormSettings();
            // A path wins over an element id when both are sent.
            if (_path != null)
            {
                // Indexed paths are skipped, so groups inside repeated elements do not keep their
                // collapsed state.
                if (!_path.isIndexed())
                {
                    _setting.setGroupCollapsed(_path, _state.booleanValue());
                }
            }
            else
            {
                _setting.setGroupCollapsed(_elemId, _state.booleanValue());
            }
        }
    }

    /**
     * Returns the string value of the passing parameter
     * 
     * @return the string value of the id parameter
     */
    private String parseElemId(final UIBuilder aBuilder)
    {
        return aBuilder.getOptionalRequestParameterValue(MainParameterNames.formGroup_id.getName());
    }

    /**
     * Returns the state (collapsed, expanded) of the group.
     * 
     * @return the true if the state is collapsed
     */
    private Boolean parseState(final UIBuilder aBuilder)
    {
        final String _stateCollapsed = aBuilder.getOptionalRequestParameterValue(MainParameterNames.formGroup_stateCollapsed.getName());

        // parseBoolean never returns null and yields false for a missing or unrecognised value, so
        // a request without state counts as expanded.
        return Boolean.parseBoolean(_stateCollapsed);
    }

    /**
     * Returns the path passed in parameter of the current page. If the path is not define then
     * return null.
     * 
     * @return the path or null.
     */
    private Path parsePath(final UIBuilder aBuilder)
    {
        final String _pathAsString = aBuilder.getOptionalRequestParameterValue(MainParameterNames.formgGroup_path.getName());
        if (!StringUtils.isEmpty(_pathAsString))
        {
            // A non-empty but malformed value is passed to Path.parse as is; no validation is done
            // here.
            final Path _parsedPath = Path.parse(_pathAsString);

            return _parsedPath;
        }

        return null;
    }
}
