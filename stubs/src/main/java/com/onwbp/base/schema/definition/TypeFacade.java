// Stand-in for the host's TypeFacade: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.schema.Path;
import com.onwbp.base.text.UserMessage;
import com.valbenia.manager.core.widgets.bean.HriLevelSortStrategy;

public class TypeFacade
{
	public void createSubType(AspectKey aAspectKey, TypeDataspaceKey aTypeDataspaceKey)
	{
	}

	public void setLabel(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public Schema getSchema()
	{
		return null;
	}

	public void setDescription(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public void setIsOptionalValue(boolean bValue)
	{
	}

	public void setIsCustomizable(boolean bValue)
	{
	}

	public void addFacetGenericOnEnumeration(String aString)
	{
	}

	public void createSubType(AspectKey aspectKey, Class<?> aClass)
	{
	}

	public void createSubType(AspectKey aspectKey, TypeString typeString)
	{
	}

	public void createSubType(AspectKey aspectKey, TypeXMLName typeXMLName)
	{
	}

	public void createSubType(AspectKey aspectKey, Type_boolean type_boolean)
	{
	}

	public void createSubType(AspectKey aspectKey, TypeInteger typeInteger)
	{
	}

	public void setMaxOccurs(int index)
	{
	}

	public void setDefaultValue(Object object)
	{
	}

	public void setCheckNullInput(boolean flag)
	{
	}

	public void addFacetMaxLength(int index)
	{
	}

	public void addFacetGeneric(String string)
	{
	}

	public void setUIBean(String string)
	{
	}

	public void setMandatoryErrorMessage(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public void setMaxOccursAsUnbounded()
	{
	}

	public void addFacetEnumOnNomenclaturePath(Path path)
	{
	}

	public void setDefaultValueFromString(String string)
	{
	}

	public void addFacetOnNomenclature(Object[] objects, UserMessage[] userMessages)
	{
	}

	public void setMinOccurs(int index)
	{
	}

	public void setDisableMinOccursCheck(boolean aBoolean)
	{
	}

	public void addFacet(Facet aFacet)
	{
	}

	public void setValueAccessSpecString(String aString)
	{
	}

	public void createComplexSubType(AspectKey anAspectKey)
	{
	}

	public void setClassToInstantiate(Class<?> aClass)
	{
	}

	public void setWidgetFactory(String aString)
	{
	}

	public void addFacetEnumOnListPath(Path path)
	{
	}

	public void createSubType(com.onwbp.base.schema.path.AspectKey aspectKey, com.onwbp.base.schema.definition.TypeDate typeDate)
	{
	}

	public void createSubType(com.onwbp.base.schema.path.AspectKey aspectKey, com.onwbp.base.schema.definition.TypeDateTime typeDateTime)
	{
	}

	public void createSubType(com.onwbp.base.schema.path.AspectKey aspectKey, com.onwbp.base.schema.definition.TypeName typeName)
	{
	}

	public com.onwbp.base.schema.definition.TypeFacade createComplexSubTypeFacade(com.onwbp.base.schema.path.AspectKey aspectKey)
	{
		return null;
	}

	public void setHiddenInSearch()
	{
	}

	public void createSubType(AspectKey aspectKey, TypeText typeText)
	{
	}

	public void setIsPersistent(boolean a0)
	{
	}

	public void addFacetLength(int a0)
	{
	}

	public void createSubType(AspectKey anAspectKey, Type aType)
	{
	}

	public void setUIBean(com.onwbp.base.misc.JavaBeanSpecification javaBeanSpecification)
	{
	}

	public void setWidgetFactory(com.onwbp.base.misc.JavaBeanSpecification javaBeanSpecification)
	{
	}

	public void addFacetTotalDigits(int aTotalDigits)
	{
	}
}
