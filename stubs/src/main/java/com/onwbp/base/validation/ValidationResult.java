// Stand-in for the host's ValidationResult: only the members this module calls.
package com.onwbp.base.validation;

public class ValidationResult
{
}
