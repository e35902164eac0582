// Stand-in for the host's AbstractBuilder: only the members this module calls.
package com.onwbp.core.session;

public class AbstractBuilder
{
	public com.onwbp.base.text.DisplayPolicyImpl getDisplayPolicy()
	{
		return null;
	}

	public com.onwbp.base.validation.ValidationContext getValidationContext()
	{
		return null;
	}

	public void addErrorMessage(String aMessage)
	{
	}
}
