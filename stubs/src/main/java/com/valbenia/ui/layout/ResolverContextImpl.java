// Stand-in for the host's ResolverContextImpl: only the members this module calls.
package com.valbenia.ui.layout;

public class ResolverContextImpl
{
}
