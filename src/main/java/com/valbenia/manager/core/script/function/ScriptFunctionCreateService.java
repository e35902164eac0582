package com.valbenia.manager.core.script.function;

import com.valbenia.ui.selection.TableViewEntitySelection;

/** The create service for creating a script function from a selected {@link TableViewEntitySelection}. */
final class ScriptFunctionCreateService extends ScriptFunctionCreateBaseService<TableViewEntitySelection>
{
    /**
     * A new function starts from the default script for the selected field, or an empty string if
     * the field cannot be resolved.
     */
    @Override
    String getScript()
    {
        return getDefaultScript();
    }
}
