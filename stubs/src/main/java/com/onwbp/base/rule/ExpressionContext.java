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

	public void logLoginInfo(String aLogin, String aMessage)
	{
	}

	public Object get(com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public void set(com.valbenia.schema.Path aPath, java.util.Locale aLocale)
	{
	}

	public com.onwbp.core.fsm.StatePath getCurrentStatePath()
	{
		return null;
	}

	public void addValidationMessages(com.valbenia.service.ValidationReport aValidationReport)
	{
	}

	public String getMessageLocalized(com.onwbp.base.text.UserMessage aUserMessage)
	{
		return null;
	}

	public void addMessage(com.onwbp.base.text.UserMessage aUserMessage)
	{
	}

	public void setErrorPageTitle(com.onwbp.base.text.UserMessage aTitle)
	{
	}

	public void setErrorPageMessages(com.onwbp.base.text.UserMessage[] aMessages)
	{
	}

	public void logInfo(String aMessage)
	{
	}

	public boolean get_boolean(com.valbenia.schema.Path aPath)
	{
		return false;
	}

	public String getString(com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public void logWarning(String aMessage)
	{
	}

	public String getLocalParam(com.onwbp.base.schema.path.ParameterName aParameterName)
	{
		return null;
	}

	public void execute(Object anInvocation)
	{
	}

	public void logError(String aMessage)
	{
	}

	public void addErrorMessage(com.valbenia.schema.Path aPath, com.onwbp.base.text.UserMessageRef aUserMessageRef)
	{
	}

	public String[] getOptionalRequestParameterValues(com.onwbp.base.schema.path.ParameterName aParameterName)
	{
		return null;
	}
}
