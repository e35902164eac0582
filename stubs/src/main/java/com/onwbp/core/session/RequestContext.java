// Stand-in for the host's RequestContext: only the members this module calls.
package com.onwbp.core.session;

import com.valbenia.ui.HesSelectionSpec;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContentType;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.cce.cache.table.CfOccurrence;

public class RequestContext
{
	public void setSelectionSpec(HesSelectionSpec aHesSelectionSpec)
	{
	}

	public void setForDelayedSelect(FunctionalCategory aFunctionalCategory, HomeKey aHomeKey, AdaptationReference anAdaptationReference, CfContentType aCfContentType, Path aPath)
	{
	}

	public com.valbenia.userservice.internal.UserServiceRequestContext getOrCreateUserServiceContext()
	{
		return null;
	}

	public HesSelectionSpec getSelectionSpec()
	{
		return null;
	}

	public com.valbenia.ui.form.FormSubmitActionContext getSubmitFormActionContext()
	{
		return null;
	}

	public com.valbenia.userservice.internal.UserServiceRequestContext getUserServiceContext()
	{
		return null;
	}

	public void setSubmitFormActionContext(com.valbenia.ui.form.FormSubmitActionContext aFormSubmitActionContext)
	{
	}

	public void setForDelayedSelect(com.valbenia.ui.focus.FunctionalCategory functionalCategory, com.valbenia.instance.HomeKey homeKey)
	{
	}

	public void setForDelayedSelect(com.valbenia.ui.focus.FunctionalCategory functionalCategory, com.valbenia.instance.HomeKey homeKey, com.onwbp.adaptation.AdaptationReference adaptationReference)
	{
	}

	public void setForDelayedSelect(CfOccurrence aCfOccurrence)
	{
	}

	public void setForDelayedSelect(FunctionalCategory aFunctionalCategory, HomeKey aHomeKey, AdaptationReference aAdaptationReference, Path aPath)
	{
	}
}
