// Stand-in for the host's SessionPermissionsImpl: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.service.ActionPermission;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.ServiceKey;
import com.valbenia.userservice.permission.UserServicePermission;
import com.valbenia.service.AccessPermission;
import com.onwbp.base.schema.definition.AbstractTServiceSpecification;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.SchemaInModuleName;
import com.valbenia.service.ServiceInvocationContextImpl;

public class SessionPermissionsImpl extends com.valbenia.service.SessionPermissions
{
	public boolean isHomeChildrenViewAllowed(AdaptationHome adaptationHome)
	{
		return false;
	}

	public boolean isHomeViewAllowed(AdaptationHome adaptationHome)
	{
		return false;
	}

	public ActionPermission getHomeActionPermissionToImportArchive(DspDataspace aDspDataspace)
	{
		return null;
	}

	public ActionPermission getHomeActionPermissionToExportArchive(DspDataspace aDspDataspace)
	{
		return null;
	}

	public ActionPermission getHomeActionPermissionToBroadcast(DspDataspace aDspDataspace)
	{
		return null;
	}

	public ActionPermission getInstanceActionPermissionToDeleteInstance(CfContent aCfContent)
	{
		return null;
	}

	public ActionPermission getInstanceActionPermissionToCreateDuplicate(CfContent aCfContent)
	{
		return null;
	}

	public boolean isUserSessionManagementAllowed()
	{
		return false;
	}

	public ActionPermission getOccurrenceActionPermissionToOverwrite(CfOccurrence aCfOccurrence, AdaptationTable aAdaptationTable)
	{
		return null;
	}

	public ActionPermission getOccurrenceActionPermissionToDelete(CfOccurrence aCfOccurrence, AdaptationTable aAdaptationTable)
	{
		return null;
	}

	public ActionPermission getHomeActionPermissionToCreateChildVersion(DspDataspace aDspDataspace)
	{
		return null;
	}

	public ActionPermission getActionPermissionHomePermissions(DspDataspace aDspDataspace)
	{
		return null;
	}

	public ActionPermission getHomeActionPermissionToCloseHome(DspDataspace aDspDataspace)
	{
		return null;
	}

	public ActionPermission getInstanceActionPermissionToCreateViews(Adaptation aAdaptation)
	{
		return null;
	}

	public boolean isViewModificationAllowed(DspDataspace aDspDataspace, TableViewDefinition aTableViewDefinition)
	{
		return false;
	}

	public UserServicePermission getUserServicePermissionForContext(Object aObject, ServiceKey aServiceKey, Object aObject2)
	{
		return null;
	}

	public AccessPermission getHomeAccessPermission(DspDataspace dspDataspace)
	{
		return null;
	}

	public ActionPermission getHomeActionPermissionToCreateRootInstance(DspDataspace dspDataspace)
	{
		return null;
	}

	public boolean isRepositoryManagementAllowed()
	{
		return false;
	}

	public com.valbenia.service.AccessPermission getGlobalPermissionToAdministrationManagement()
	{
		return null;
	}

	public ActionPermission getHomeActionPermissionForService(ServiceKey aServiceKey, DspDataspace aDspDataspace)
	{
		return null;
	}

	public com.onwbp.boot.FeatureActivation getGlobalActivation_viewSystemInformation()
	{
		return null;
	}

	public com.onwbp.boot.FeatureActivation getGlobalActivation_manageModulesAndSchemas()
	{
		return null;
	}

	public com.onwbp.boot.FeatureActivation getGlobalActivation_refreshSchemas()
	{
		return null;
	}

	public ActionPermission getInstanceActionPermissionForServiceUI(AbstractTServiceSpecification aAbstractTServiceSpecification, TNode aTNode, Object aObject)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getGlobalPermissionToDefaultDirectory()
	{
		return null;
	}

	public com.valbenia.service.ActionPermission getHomeActionPermissionToUnlockHome(com.valbenia.service.extensions.LockSpec lockSpec, com.valbenia.cce.cache.dataspace.DspDataspace dspDataspace)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getInstanceDefaultAccessPermission(Adaptation aAdaptation)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getGlobalPermissionToDataModel()
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getGlobalPermissionToDataServices()
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getGlobalPermissionToDataSpace()
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getGlobalPermissionToWorkflow()
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getGlobalPermissionToWorkflowModel()
	{
		return null;
	}

	public boolean isWorkflowViewAllowed(Object object)
	{
		return false;
	}

	public ActionPermission getHomeActionPermissionToCreateRootInstance(DspDataspace dspDataspace, SchemaInModuleName schemaInModuleName)
	{
		return null;
	}

	public ActionPermission getGlobalActivation_advancedMode()
	{
		return null;
	}

	public com.onwbp.boot.FeatureActivation getGlobalActivation_documentationInAdvancedAudience()
	{
		return null;
	}

	public UserServicePermission getUserServicePermissionForContext(ServiceKey aServiceKey, ServiceInvocationContextImpl aServiceInvocationContextImpl)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getGlobalActivation_history()
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getGlobalActivation_replicatedMode()
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getGlobalActivation_throwJavascriptException()
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getGlobalPermissionToAdministration()
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getInstanceActionPermissionToCreateChild(com.onwbp.adaptation.CfContent aCfContent)
	{
		return null;
	}
	public AccessPermission getNodeAccessPermission(com.onwbp.adaptation.uifacade.CfNodeHolder a)
	{
		return null;
	}
}
