// Stand-in for the host's ValidationSummary: only the members this module calls.
package com.onwbp.adaptation.validation;

public interface ValidationSummary
{
	default int countFatals()
	{
		return 0;
	}

	default int countErrors()
	{
		return 0;
	}

	default int countWarnings()
	{
		return 0;
	}

	default boolean hasConstraintsWithTooManyMessages()
	{
		return false;
	}
}
