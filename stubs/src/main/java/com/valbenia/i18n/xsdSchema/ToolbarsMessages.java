// Stand-in for the host's ToolbarsMessages: only the members this module calls.
package com.valbenia.i18n.xsdSchema;

public class ToolbarsMessages
{
}
