// Stand-in for the host's UIDescriptionDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIDescriptionDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
}
