// Stand-in for the host's UsdGroup: only the members this module calls.
package com.valbenia.ui.service.definition;

public class UsdGroup
{
}
