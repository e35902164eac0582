// Stand-in for the host's Module: only the members this module calls.
package com.onwbp.base.repository;

public class Module
{
	/**
	 * This stub returns null or false from every accessor, so it gives no module name, schema,
	 * locales or resources, where a real module reports its own.
	 */
	public ModuleName getModuleName()
	{
		return null;
	}

	public String getWebPublicPath()
	{
		return null;
	}

	public ModuleCompiler getCompiler()
	{
		return null;
	}

	public boolean containsDefaultSchema()
	{
		return false;
	}

	public com.onwbp.base.schema.definition.Schema getDefaultSchema()
	{
		return null;
	}

	public boolean isFSMEnabled()
	{
		return false;
	}

	public com.onwbp.base.schema.definition.SchemaName getDefaultSchemaName()
	{
		return null;
	}

	public com.onwbp.core.fsm.FiniteStateMachine getFiniteStateMachine()
	{
		return null;
	}

	public java.util.Set<com.valbenia.rest.internal.administration.RtkApplicationDesc> getRESTApplications()
	{
		return null;
	}

	public java.util.List<com.valbenia.eventbroker.registry.EventSubscriberContext<com.valbenia.eventbroker.Topic>> getEventSubscribers()
	{
		return null;
	}

	public boolean isRootModule()
	{
		return false;
	}

	public com.onwbp.base.repository.ModuleManifest getManifest()
	{
		return null;
	}
	public com.onwbp.base.repository.Module resolveReference(String a)
	{
		return null;
	}

	public java.util.List<com.valbenia.module.ModuleResource> getPackagedJavaScriptResources()
	{
		return null;
	}

	public java.util.List<com.valbenia.module.ModuleResource> getPackagedStyleSheetResources()
	{
		return null;
	}

	public boolean hasHeaderMenuItemDefined()
	{
		return false;
	}

	public com.onwbp.base.repository.Module resolveAlias(com.onwbp.base.repository.ModuleAlias aModuleAlias)
	{
		return null;
	}

	public Module getModuleProperties()
	{
		return null;
	}

	public java.util.List<java.util.Locale> getLocales()
	{
		return null;
	}

	public com.valbenia.ui.view.TabularViewCustomizer getViewCustomizer(String aCustomizerName)
	{
		return null;
	}

	public String getMessageLocalized(com.onwbp.base.text.UserMessage aUserMessage, java.util.Locale aLocale)
	{
		return null;
	}

	public java.lang.Iterable<String> getExternalJavaScriptResources()
	{
		return null;
	}

	public java.lang.Iterable<String> getExternalStyleSheetResources()
	{
		return null;
	}

	public ClassLoader getModuleClassLoader()
	{
		return null;
	}

	public java.util.List<com.valbenia.ui.header.HeaderMenuItem> getHeaderMenuItems()
	{
		return null;
	}

	public boolean isEndUserInDebugMode()
	{
		return false;
	}

	public AjaxComponentDeclarations getAjaxComponentDeclarations()
	{
		return null;
	}

	public InternalResourcesRepository getInternalResourcesRepository()
	{
		return null;
	}
}
