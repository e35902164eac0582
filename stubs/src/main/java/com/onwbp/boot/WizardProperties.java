// Stand-in for the host's WizardProperties: only the members this module calls.
package com.onwbp.boot;

public class WizardProperties
{
}
