// Stand-in for the host's UISncDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UISncDefaultVC
{
}
