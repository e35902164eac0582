// Stand-in for the host's UIDateInputDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIDateInputDefaultVC
{
}
