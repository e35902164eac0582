// Stand-in for the host's WizardLicenseConstraint: only the members this module calls.
package com.onwbp.boot;

public class WizardLicenseConstraint
{
}
