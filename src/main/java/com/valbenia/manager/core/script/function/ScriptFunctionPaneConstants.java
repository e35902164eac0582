package com.valbenia.manager.core.script.function;

import com.valbenia.manager.core.script.ScriptPaneConstants;

/**
 * Common constant values used in the script function panes, taken from {@link ScriptPaneConstants}.
 */
interface ScriptFunctionPaneConstants extends ScriptPaneConstants {
}
