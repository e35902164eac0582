// Stand-in for the host's ResolutionResult: only the members this module calls.
package com.valbenia.ui.layout;

public class ResolutionResult<T>
{
}
