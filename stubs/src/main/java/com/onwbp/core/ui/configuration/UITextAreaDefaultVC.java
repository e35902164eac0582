// Stand-in for the host's UITextAreaDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UITextAreaDefaultVC
{
}
