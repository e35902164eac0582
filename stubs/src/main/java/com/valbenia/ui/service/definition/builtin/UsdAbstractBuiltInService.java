// Stand-in for the host's UsdAbstractBuiltInService: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

public interface UsdAbstractBuiltInService<T>
{
}
