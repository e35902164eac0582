// Stand-in for the host's UIValidationMessageVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIValidationMessageVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
}
