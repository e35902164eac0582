// Stand-in for the host's UIErrorsSummaryAbstractVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIErrorsSummaryAbstractVC
{
}
