// Stand-in for the host's ValidationReportInternal: only the members this module calls.
package com.onwbp.base.validation;

public interface ValidationReportInternal extends com.onwbp.adaptation.validation.ValidationSummary, com.valbenia.service.ValidationReport
{
}
