// Stand-in for the host's PerspectiveActionExtended: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public interface PerspectiveActionExtended
{
}
