// Stand-in for the host's ExpressionContext: only the members this module calls.
package com.onwbp.base.rule;

import java.util.Locale;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.session.RequestContext;
import com.valbenia.service.OperationException;
import com.onwbp.core.session.UserSession;
import com.onwbp.core.fsm.EventName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import org.apache.commons.fileupload.FileUploadException;
import com.onwbp.base.schema.path.ParameterName;

public class ExpressionContext
{
	public void addErrorMessage(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public RequestContext getRequestContext()
	{
		return null;
	}

	public void addInfoMessage(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public void logError(String aString, OperationException aOperationException)
	{
	}

	public Locale getCurrentLocale()
	{
		return null;
	}

	public UserSession getUserSession()
	{
		return null;
	}

	public EventName getIncomingEventName()
	{
		return null;
	}

	public com.onwbp.adaptation.SessionImpl getSession()
	{
		return null;
	}

	public TNode getTNode(Path path)
	{
		return null;
	}

	public void logError(String string, FileUploadException fileUploadException)
	{
	}

	public void logError(String string, Exception exception)
	{
	}

	public boolean hasErrors()
	{
		return false;
	}

	public String getOptionalRequestParameterValue(String aString)
	{
		return null;
	}

	public String[] getOptionalRequestParameterValues(String aString)
	{
		return null;
	}

	public String getOptionalRequestParameterValue(ParameterName aParameterName)
	{
		return null;
	}

	public void addWarningMessage(com.onwbp.base.text.UserMessage anUserMessageRef)
	{
	}

	public com.onwbp.base.text.DisplayPolicyImpl getDisplayPolicy()
	{
		return null;
	}

	public Object getUnresolved(com.valbenia.schema.Path path)
	{
		return null;
	}

	public void logLoginInfo(String a0, String a1)
	{
	}

	public Object get(com.valbenia.schema.Path a0)
	{
		return null;
	}

	public void set(com.valbenia.schema.Path a0, java.util.Locale a1)
	{
	}

	public com.onwbp.core.fsm.StatePath getCurrentStatePath()
	{
		return null;
	}

	public void addValidationMessages(com.valbenia.service.ValidationReport a0)
	{
	}

	public String getMessageLocalized(com.onwbp.base.text.UserMessage a0)
	{
		return null;
	}

	public void addMessage(com.onwbp.base.text.UserMessage a0)
	{
	}

	public void setErrorPageTitle(com.onwbp.base.text.UserMessage a0)
	{
	}

	public void setErrorPageMessages(com.onwbp.base.text.UserMessage[] a0)
	{
	}

	public void logInfo(String a0)
	{
	}

	public boolean get_boolean(com.valbenia.schema.Path a0)
	{
		return false;
	}

	public String getString(com.valbenia.schema.Path a0)
	{
		return null;
	}

	public void logWarning(String a0)
	{
	}

	public String getLocalParam(com.onwbp.base.schema.path.ParameterName a0)
	{
		return null;
	}

	public void execute(Object a0)
	{
	}

	public void logError(String a0)
	{
	}

	public void addErrorMessage(com.valbenia.schema.Path a0, com.onwbp.base.text.UserMessageRef a1)
	{
	}

	public String[] getOptionalRequestParameterValues(com.onwbp.base.schema.path.ParameterName a0)
	{
		return null;
	}
}
