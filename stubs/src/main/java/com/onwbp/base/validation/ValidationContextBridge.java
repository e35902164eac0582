// Stand-in for the host's ValidationContextBridge: only the members this module calls.
package com.onwbp.base.validation;

public class ValidationContextBridge
{
	public static void removeValueWrapper(com.onwbp.base.validation.ValidationContext validationContext, com.onwbp.base.schema.path.AspectKey aspectKey)
	{
	}

	public static com.onwbp.adaptation.uifacade.CfContentHolder getContentHolder(com.onwbp.base.validation.ValidationContext aValidationContext, com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public static com.onwbp.adaptation.uifacade.CfContentHolder getContentHolderOrNull(com.onwbp.base.validation.ValidationContext aValidationContext, com.valbenia.schema.Path aPath)
	{
		return null;
	}
}
