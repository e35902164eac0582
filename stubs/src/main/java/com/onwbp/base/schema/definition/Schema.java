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

	private final java.util.List<TypeFacade> typeFacades = new java.util.ArrayList<>();
	private final Module module;

	public Schema()
	{
		this(null);
	}

	public Schema(Module module)
	{
		this.module = module;
	}

	public TypeFacade createTypeFacade(Class aClass)
	{
		return createTypeFacade((Object) aClass);
	}

	TypeFacade createTypeFacade(Object owner)
	{
		TypeFacade facade = new TypeFacade(this, owner);
		this.typeFacades.add(facade);
		return facade;
	}

	public java.util.List<TypeFacade> getTypeFacades()
	{
		return this.typeFacades;
	}

	public boolean isBindingsDefined()
	{
		return false;
	}

	public ModuleName getModuleName()
	{
		return null;
	}

	public com.onwbp.base.schema.definition.SchemaExtensionsHolder getExtensions()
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

	public com.onwbp.base.schema.definition.TNode getRootTNode()
	{
		return null;
	}

	public SchemaCompiler getSchemaCompiler()
	{
		return null;
	}

	public boolean isHistorySchema()
	{
		return false;
	}

	public Integer getValidationMessageThreshold()
	{
		return null;
	}

	public Module getModule()
	{
		return this.module;
	}

	public Object getRootType()
	{
		return null;
	}

	public com.valbenia.ui.service.definition.UsdServiceManager getServiceRegistry()
	{
		return null;
	}

	public com.onwbp.base.schema.definition.TSchemaAjaxSpecification getAjaxComponent(String aString)
	{
		return null;
	}

	public void addInclude(com.onwbp.base.schema.definition.Schema aSchema)
	{
	}

	public Schema getInheritanceHolder()
	{
		return this;
	}

	public com.onwbp.base.schema.definition.Type getType(com.onwbp.base.schema.definition.TypeName aTypeName)
	{
		return new Type(aTypeName);
	}

	public void setDataSetInheritance(com.onwbp.base.schema.definition.SchemaInheritanceMode aMode)
	{
	}

	public String toStringInfo(java.util.Locale aLocale)
	{
		return null;
	}

	public SchemaDataModelExtensionHolder getSchemaDataModelExtensionHolder()
	{
		return null;
	}

	public ValidationProperties getValidationProperties()
	{
		return null;
	}

	public static class ValidationProperties
	{
		public Integer getValidationMessageThreshold()
		{
			return null;
		}
	}
}
