// Stand-in for the host's Schema: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.repository.ModuleName;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.onwbp.base.repository.Module;

public class Schema
{
	public SchemaToolbarHolder getToolbarHolder()
	{
		return null;
	}

	public String getCanonicalUniqueName()
	{
		return null;
	}

	public TypeFacade createTypeFacade(Class aClass)
	{
		return null;
	}

	public boolean isBindingsDefined()
	{
		return false;
	}

	public ModuleName getModuleName()
	{
		return null;
	}

	public Object getExtensions()
	{
		return null;
	}

	public SchemaExtensionsForAdvancedIntegration getExtensionsForBuiltInDataModel()
	{
		return null;
	}

	public SchemaName getSchemaName()
	{
		return null;
	}

	public Object getRootTNode()
	{
		return null;
	}

	public SchemaCompiler getSchemaCompiler()
	{
		return null;
	}

	public void isHistorySchema()
	{
	}

	public Integer getValidationMessageThreshold()
	{
		return null;
	}

	public Module getModule()
	{
		return null;
	}

	public Object getRootType()
	{
		return null;
	}

	public Object getServiceRegistry()
	{
		return null;
	}

	public com.onwbp.base.schema.definition.TSchemaAjaxSpecification getAjaxComponent(String aString)
	{
		return null;
	}

	public void addInclude(com.onwbp.base.schema.definition.Schema a0)
	{
	}

	public Object getInheritanceHolder()
	{
		return null;
	}
}
