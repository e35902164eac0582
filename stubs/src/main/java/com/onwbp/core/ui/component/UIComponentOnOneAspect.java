// Stand-in for the host's UIComponentOnOneAspect: only the members this module calls.
package com.onwbp.core.ui.component;

public interface UIComponentOnOneAspect
{
}
