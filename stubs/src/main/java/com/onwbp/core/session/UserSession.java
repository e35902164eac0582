// Stand-in for the host's UserSession: only the members this module calls.
package com.onwbp.core.session;

import javax.servlet.http.HttpServletRequest;

public class UserSession
{
	public com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext getSessionContext()
	{
		return null;
	}

	public java.lang.String getTokenId()
	{
		return null;
	}

	public void destroyUserSession()
	{
	}

	public com.valbenia.schema.Path getPathInHttpSession()
	{
		return null;
	}

	public com.onwbp.core.session.UserSession_FSM getFSM()
	{
		return null;
	}

	public UserSession_sessionInfo getSessionInfo()
	{
		return null;
	}

	public com.onwbp.adaptation.SessionImpl getSession()
	{
		return null;
	}

	public com.valbenia.cce.cache.dataset.DstDataset getHead()
	{
		return null;
	}

	public com.onwbp.base.repository.Module getModule()
	{
		return null;
	}

	public boolean isInstallationWizard()
	{
		return false;
	}

	public void cancelRequest(HttpServletRequest aHttpServletRequest, String aString)
	{
	}

	public int getUserSessionDepth()
	{
		return 0;
	}

	public void invalidateAllSubSessions()
	{
	}

	public boolean isHybrid()
	{
		return false;
	}

	public UserSession_endUser getEndUser()
	{
		return null;
	}

	public boolean isSubSession()
	{
		return false;
	}

	public String getPathInHttpSession_format()
	{
		return null;
	}

	public com.onwbp.core.session.UserSession getParentSession()
	{
		return null;
	}

	public Object getActivation()
	{
		return null;
	}
}
