// Stand-in for the host's UIValidationMessage: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIValidationMessage
{
}
