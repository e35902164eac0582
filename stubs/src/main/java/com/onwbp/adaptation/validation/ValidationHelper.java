// Stand-in for the host's ValidationHelper: only the members this module calls.
package com.onwbp.adaptation.validation;

public class ValidationHelper
{
}
