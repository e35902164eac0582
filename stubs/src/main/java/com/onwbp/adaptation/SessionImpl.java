// Stand-in for the host's SessionImpl: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.cce.cache.dataset.DstDataset;
import com.onwbp.core.session.UserSession;
import com.valbenia.service.UserReference;

public class SessionImpl extends com.valbenia.service.Session
{
	public boolean isUserAdministrator()
	{
		return false;
	}

	public boolean isUserOwner(DstDataset dstDataset)
	{
		return false;
	}

	public boolean isSystemUser()
	{
		return false;
	}

	public static SessionImpl createSessionForSystem(CfRepository aCfRepository)
	{
		return null;
	}

	public SessionPermissionsImpl getPermissionsImpl()
	{
		return null;
	}

	public com.onwbp.base.text.DisplayPolicyImpl getDisplayPolicy()
	{
		return null;
	}

	public boolean isSubSession()
	{
		return false;
	}

	public SessionImpl getParentSession()
	{
		return null;
	}

	public com.valbenia.interactions.SessionInteractionImpl getInteractionImpl()
	{
		return null;
	}

	public com.valbenia.permissions.internal.AcfPermissionsManager getPermissionsManager()
	{
		return null;
	}

	public com.valbenia.ui.UIHttpManagerComponent getInitialRequestParameters()
	{
		return null;
	}

	public com.valbenia.service.SessionSelection getCurrentSelection()
	{
		return null;
	}

	public boolean isInitialRequestAuthentication()
	{
		return false;
	}

	public com.onwbp.adaptation.CfRepository getRepository()
	{
		return null;
	}

	public boolean isUserLoggedIn()
	{
		return false;
	}

	public boolean isUserReadOnly()
	{
		return false;
	}

	public boolean isUnsetUser()
	{
		return false;
	}

	public boolean isWorkflowDriven()
	{
		return false;
	}

	public static SessionImpl createSession(com.valbenia.service.UserReference userReference, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public com.valbenia.service.directory.DirectoryHandler getDirectory()
	{
		return null;
	}
	public com.onwbp.core.session.settings.FormSettings getFormSettings()
	{
		return null;
	}
	public boolean isMyProfileEdition()
	{
		return false;
	}

	public boolean isRepositoryReady()
	{
		return false;
	}

	public static com.valbenia.service.UserReference getUnsetUser()
	{
		return null;
	}

	public static com.onwbp.adaptation.SessionImpl resetSessionForFSM(com.valbenia.service.UserReference userReference, com.onwbp.adaptation.CfRepository repository, com.onwbp.core.session.UserSession userSession, com.onwbp.adaptation.SessionImpl currentSession)
	{
		return null;
	}

	public void setInitialRequestAuthentication(boolean initialRequestAuthentication)
	{
	}

	public void setInitialRequestParameters(com.valbenia.ui.UIHttpManagerComponent initialRequestParameters)
	{
	}

	public static com.onwbp.adaptation.SessionImpl createSubSession(com.onwbp.adaptation.SessionImpl callerSession, com.onwbp.core.session.UserSession userSession, com.valbenia.ui.UIHttpManagerComponent initialRequestParameters)
	{
		return null;
	}

	public boolean isServiceKeyAllowedWithAnInteraction(com.valbenia.service.ServiceKey serviceKey)
	{
		return false;
	}

	public boolean isInWorkflowInteraction(boolean flag)
	{
		return false;
	}

	public void resetUserAvatar()
	{
	}

	public void setTrackingInfo(Object trackingInfo)
	{
	}

	public void clearUiFormSettings(com.onwbp.core.session.settings.StorageLocation storageLocation)
	{
	}

	public static com.onwbp.adaptation.SessionImpl createSessionForFSM(com.valbenia.service.UserReference userReference, com.onwbp.adaptation.CfRepository repository, com.onwbp.core.session.UserSession userSession, com.valbenia.ui.UIHttpManagerComponent initialRequestParameters)
	{
		return null;
	}
}
