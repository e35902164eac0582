package com.valbenia.manager.core.script.function;

import com.valbenia.schema.script.function.ScriptFunctionPaths;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServicePane;

/**
 * Common interface of the script function panes: each pane writes its content and sets up its display
 * from a display configurator only.
 */
interface ScriptFunctionStep extends UserServicePane, ScriptFunctionPaths, ScriptFunctionPaneConstants {

    /**
     * Takes only the configurator, so a service can swap the displayed step without passing its
     * own setup context.
     */
    void setupDisplay(final UserServiceDisplayConfigurator aConfigurator);
}
