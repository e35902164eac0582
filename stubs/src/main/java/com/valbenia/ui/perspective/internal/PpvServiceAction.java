// Stand-in for the host's PpvServiceAction: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public class PpvServiceAction extends com.valbenia.ui.perspective.internal.PpvAction implements com.valbenia.ui.perspective.internal.PerspectiveActionExtended
{
}
