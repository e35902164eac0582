// Stand-in for the host's UslAccessData: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

public interface UslAccessData extends com.valbenia.ui.service.definition.UsdService
{
}
