// Stand-in for the host's UIAbstractModelElementSelectorVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIAbstractModelElementSelectorVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
}
