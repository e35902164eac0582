// Stand-in for the host's UIConfigurator: only the members this module calls.
package com.onwbp.core.ui;

public class UIConfigurator
{
}
