// Stand-in for the host's UslDuplicate: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

public interface UslDuplicate
{
}
