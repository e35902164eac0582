// Stand-in for the host's UITextInputDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UITextInputDefaultVC
{
}
