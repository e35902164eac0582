// Stand-in for the host's DataModelBuilder: only the members this module calls.
package com.valbenia.ui.dynamictyping;

import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.onwbp.base.schema.definition.FacetGeneric;
import com.onwbp.base.repository.ModuleName;

public class DataModelBuilder
{
	public DataModelBuilder createComplexElement(Step aStep)
	{
		return null;
	}

	public void setClassToInstantiate(Class<?> aClass)
	{
	}

	public DataModelBuilder createElement(Step aStep, SchemaTypeName aSchemaTypeName)
	{
		return null;
	}

	public void setUIBean(String aString)
	{
	}

	public void setMinOccurs(int anInt)
	{
	}

	public void setMaxOccursAsUnbounded()
	{
	}

	public void setMaxOccurs(int anInt)
	{
	}

	public void setLabel(com.onwbp.base.text.UserMessage anUserMessageRef)
	{
	}

	public void addFacetEnumerationWithLabels(Object[] anObjectArray, UserMessage[] anUserMessageArray)
	{
	}

	public void setUIBean(JavaBeanSpecification aJavaBeanSpecification)
	{
	}

	public void addFacet(FacetGeneric aFacetGeneric)
	{
	}

	public ModuleName getModuleName()
	{
		return null;
	}

	public com.onwbp.base.schema.definition.TypeFacade getFacade()
	{
		return null;
	}
}
