// Stand-in for the host's UsdServiceManager: only the members this module calls.
package com.valbenia.ui.service.definition;

import java.util.List;
import com.valbenia.service.ServiceKey;
import com.onwbp.base.schema.definition.Schema;
import java.util.Collection;
import com.valbenia.service.ServiceGroupKey;
import com.onwbp.base.text.DisplayPolicyImpl;
import java.util.Map;
import com.valbenia.instance.Repository;
import com.valbenia.ui.service.definition.dataModel.UsdDataModelService;
import com.valbenia.service.ServiceInvocationContextImpl;

public class UsdServiceManager
{
	public List<UsdService> getAllServicesForUIContext(Object aObject)
	{
		return null;
	}

	public UsdService findService(ServiceKey aServiceKey)
	{
		return null;
	}

	public UsdService findService(Schema aSchema, ServiceKey aServiceKey)
	{
		return null;
	}

	public Object filterServicesList(Collection aCollection, Object aObject, List aList)
	{
		return null;
	}

	public Collection<UsdService> getAllServicesInGroupForUI(ServiceGroupKey aServiceGroupKey, Object aObject)
	{
		return null;
	}

	public Map<UsdGroup, Collection<UsdService>> sortServicesByGroup(Collection<UsdService> aCollection, DisplayPolicyImpl aDisplayPolicyImpl)
	{
		return null;
	}

	public static UsdServiceManager get(Repository aRepository)
	{
		return null;
	}

	public UsdService getServiceForContext(Schema aSchema, ServiceKey aServiceKey, Object aObject)
	{
		return null;
	}

	public Collection<UsdDataModelService> getSchemaDeclaredServices(Schema aSchema)
	{
		return null;
	}

	public boolean isServiceExtension(com.onwbp.base.schema.definition.Schema aSchema, com.valbenia.service.ServiceKey aServiceKey)
	{
		return false;
	}

	public com.valbenia.service.ServiceKey getExtendedService(com.onwbp.base.schema.definition.Schema aSchema, com.valbenia.service.ServiceKey aServiceKey)
	{
		return null;
	}

	public List<UsdService> getAllServicesForUIContext(ServiceInvocationContextImpl aServiceInvocationContextImpl, UsdServiceComparatorByOrderAndLabel aUsdServiceComparatorByOrderAndLabel)
	{
		return null;
	}

	public java.util.List<com.valbenia.ui.service.definition.UsdService> getAllBuiltInServices()
	{
		return java.util.Collections.emptyList();
	}

	public java.util.List<com.valbenia.ui.service.definition.UsdService> getAllSchemaDeclaredServices()
	{
		return java.util.Collections.emptyList();
	}

	public java.util.List<com.valbenia.ui.service.definition.UsdService> getAllModuleDeclaredServices()
	{
		return java.util.Collections.emptyList();
	}
}
