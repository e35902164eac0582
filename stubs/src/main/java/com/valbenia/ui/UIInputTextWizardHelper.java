// Stand-in for the host's UIInputTextWizardHelper: only the members this module calls.
package com.valbenia.ui;

public class UIInputTextWizardHelper
{
}
