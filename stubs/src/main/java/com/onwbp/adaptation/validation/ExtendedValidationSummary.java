// Stand-in for the host's ExtendedValidationSummary: only the members this module calls.
package com.onwbp.adaptation.validation;

import com.onwbp.base.text.UserMessageRef;
import java.util.Date;

public class ExtendedValidationSummary implements com.onwbp.adaptation.validation.ValidationSummary
{
	public boolean hasBeenPartiallyValidated()
	{
		return false;
	}

	public boolean isValidationResultPotentiallyOutOfDate()
	{
		return false;
	}

	public UserMessageRef getStatusMessage()
	{
		return null;
	}

	public boolean hasBeenValidated()
	{
		return false;
	}

	public Date getTimeOfLastValidation()
	{
		return null;
	}
}
