// Stand-in for the host's UslCreate: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

public interface UslCreate
{
}
