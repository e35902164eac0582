// Stand-in for the host's UIStatusSummary: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIStatusSummary
{
}
