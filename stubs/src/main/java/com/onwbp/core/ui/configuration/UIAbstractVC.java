// Stand-in for the host's UIAbstractVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIAbstractVC
{
}
