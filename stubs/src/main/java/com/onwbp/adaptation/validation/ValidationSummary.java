// Stand-in for the host's ValidationSummary: only the members this module calls.
package com.onwbp.adaptation.validation;

public interface ValidationSummary
{
}
