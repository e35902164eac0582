// Stand-in for the host's UIButtonRichComponentAbstractVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIButtonRichComponentAbstractVC
{
}
