// Stand-in for the host's OCompilationError: only the members this module calls.
package com.onwbp.base.validation;

public class OCompilationError extends RuntimeException
{
}
