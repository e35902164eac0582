// Stand-in for the host's UIDecoratorVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIDecoratorVC
{
}
