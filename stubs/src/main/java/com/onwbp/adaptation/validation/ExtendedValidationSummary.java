// Stand-in for the host's ExtendedValidationSummary: only the members this module calls.
package com.onwbp.adaptation.validation;

public class ExtendedValidationSummary implements com.onwbp.adaptation.validation.ValidationSummary
{
}
