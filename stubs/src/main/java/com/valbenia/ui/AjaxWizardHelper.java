// Stand-in for the host's AjaxWizardHelper: only the members this module calls.
package com.valbenia.ui;

public class AjaxWizardHelper
{
}
