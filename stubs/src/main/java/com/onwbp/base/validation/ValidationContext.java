// Stand-in for the host's ValidationContext: only the members this module calls.
package com.onwbp.base.validation;

import com.valbenia.schema.Path;
import com.onwbp.base.schema.definition.TNode;
import java.util.Locale;
import com.onwbp.base.text.UserMessage;

public class ValidationContext extends com.onwbp.base.schema.instance.Context implements com.valbenia.instance.ValueContextForValidation, com.valbenia.instance.ValueContextForInputValidation
{
	public Object getValue(Path path)
	{
		return null;
	}

	public ValueWrapper getValueWrapper(Path path)
	{
		return null;
	}

	public boolean hasGlobalErrors()
	{
		return false;
	}

	public ValidationItemsIterator getValidationItemsIterator()
	{
		return null;
	}

	public TNode getTNode(Path path)
	{
		return null;
	}

	public TNode getNode()
	{
		return null;
	}

	public void setCurrentNode(TNode tNode)
	{
	}

	public boolean get_boolean(Path path)
	{
		return false;
	}

	public Path getCurrentPath()
	{
		return null;
	}

	public void setCurrentPath(Path aPath)
	{
	}

	public void set(Path aPath, Object anObject)
	{
	}

	public void checkConstraints()
	{
	}

	public void commit()
	{
	}

	public TNode getNode(Path aPath)
	{
		return null;
	}

	public void preValidate(Path aPath, String aString)
	{
	}

	public void addError(String aString)
	{
	}

	public Locale getLocale()
	{
		return null;
	}

	public com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext getManagerContext()
	{
		return null;
	}

	public void addMessage(UserMessage userMessage)
	{
	}

	public int getErrorQuantity()
	{
		return 0;
	}

	public void addGlobalError(java.lang.String string)
	{
	}

	public void addGlobalError(com.onwbp.base.text.UserMessage aMessage)
	{
	}

	public ValidationContext(com.onwbp.core.ui.UIBuilder uIBuilder, com.onwbp.core.session.SessionContext sessionContext, com.onwbp.base.validation.ValueWrapper valueWrapper, com.valbenia.instance.Repository repository)
	{
	}

	public void addGlobalMessage(com.onwbp.base.text.UserMessage userMessage)
	{
	}

	public com.onwbp.base.validation.ValidationResult getValidationResult()
	{
		return null;
	}

	public String getString(com.valbenia.schema.Path path)
	{
		return null;
	}

	public Object getUnresolved(com.valbenia.schema.Path path)
	{
		return null;
	}

	public java.util.List<com.onwbp.base.validation.ValidationItem> getItemsWithLevel(com.onwbp.base.text.Severity severity)
	{
		return null;
	}

	public com.onwbp.core.session.SessionContext getSessionContext()
	{
		return null;
	}

	public void addGlobalWarning(String string)
	{
	}
	public com.onwbp.base.validation.ValueWrapper getCurrentWrapper()
	{
		return null;
	}
	public com.onwbp.adaptation.Adaptation getAdaptationInstance()
	{
		return null;
	}
	public boolean hasErrorsOnNode()
	{
		return false;
	}
	public void begin()
	{
	}
	public com.valbenia.schema.Path resolveWith(com.valbenia.schema.Path a)
	{
		return null;
	}

	public java.util.List<String> getList(com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public Object getContextObject()
	{
		return null;
	}

	public void setContextObject(Object contextObject)
	{
	}

	@Override
	public String getValue()
	{
		return null;
	}

	@Override
	public com.valbenia.cce.cache.dataspace.DspDataspace getHome()
	{
		return null;
	}
	public com.onwbp.adaptation.Adaptation getAdaptationInstanceIfAny()
	{
		return null;
	}
}
