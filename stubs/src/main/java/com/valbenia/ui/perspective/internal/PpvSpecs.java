// Stand-in for the host's PpvSpecs: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public class PpvSpecs
{
}
