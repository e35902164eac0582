// Stand-in for the host's LayoutResolverImpl: only the members this module calls.
package com.valbenia.ui.layout;

public class LayoutResolverImpl
{
}
