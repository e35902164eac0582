// Stand-in for the host's ValidationRule: only the members this module calls.
package com.onwbp.base.schema.scripting;

public class ValidationRule
{
}
