// Stand-in for the host's ValidationResultImpl: only the members this module calls.
package com.onwbp.base.validation;

public class ValidationResultImpl implements com.onwbp.base.validation.ValidationReportInternal
{
}
