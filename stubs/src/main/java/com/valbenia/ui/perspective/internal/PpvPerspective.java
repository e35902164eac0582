// Stand-in for the host's PpvPerspective: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public class PpvPerspective extends com.valbenia.ui.perspective.Perspective
{
}
