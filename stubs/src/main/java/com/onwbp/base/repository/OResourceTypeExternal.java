// Stand-in for the host's OResourceTypeExternal: only the members this module calls.
package com.onwbp.base.repository;

public class OResourceTypeExternal extends com.valbenia.ui.ResourceType
{
}
