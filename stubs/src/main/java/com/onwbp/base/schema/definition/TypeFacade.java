// Stand-in for the host's TypeFacade: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.schema.path.AspectKey;
import com.valbenia.schema.Path;
import com.onwbp.base.text.UserMessage;

/**
 * This stub records each setter, facet and createSubType call as a method name with its argument
 * list, in call order, for reading through getCalls. Any array argument, including the UserMessage
 * array, is stored as a list, so recorded entries compare by content. createComplexSubTypeFacade
 * is the only method that returns a new object: it asks the schema for a facade named after this
 * owner and the aspect key.
 */
public class TypeFacade
{
	private final Schema schema;
	private final Object owner;
	private final java.util.List<java.util.Map.Entry<String, java.util.List<Object>>> calls = new java.util.ArrayList<>();

	TypeFacade(Schema schema, Object owner)
	{
		this.schema = schema;
		this.owner = owner;
	}

	private void record(String method, Object... arguments)
	{
		java.util.List<Object> list = new java.util.ArrayList<>();
		for (Object argument : arguments)
		{
			list.add(argument instanceof Object[] ? java.util.Arrays.asList((Object[]) argument) : argument);
		}
		this.calls.add(new java.util.AbstractMap.SimpleImmutableEntry<>(method, list));
	}

	public Object getOwner()
	{
		return this.owner;
	}

	public java.util.List<java.util.Map.Entry<String, java.util.List<Object>>> getCalls()
	{
		return this.calls;
	}

	public void createSubType(AspectKey aAspectKey, TypeDataspaceKey aTypeDataspaceKey)
	{
		record("createSubType", aAspectKey, aTypeDataspaceKey);
	}

	public void setLabel(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
		record("setLabel", aUserMessageRef);
	}

	public Schema getSchema()
	{
		return this.schema;
	}

	public void setDescription(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
		record("setDescription", aUserMessageRef);
	}

	public void setIsOptionalValue(boolean bValue)
	{
		record("setIsOptionalValue", bValue);
	}

	public void setIsCustomizable(boolean bValue)
	{
		record("setIsCustomizable", bValue);
	}

	public void addFacetGenericOnEnumeration(String aString)
	{
		record("addFacetGenericOnEnumeration", aString);
	}

	public void createSubType(AspectKey aspectKey, Class<?> aClass)
	{
		record("createSubType", aspectKey, aClass);
	}

	public void createSubType(AspectKey aspectKey, TypeString typeString)
	{
		record("createSubType", aspectKey, typeString);
	}

	public void createSubType(AspectKey aspectKey, TypeXMLName typeXMLName)
	{
		record("createSubType", aspectKey, typeXMLName);
	}

	public void createSubType(AspectKey aspectKey, Type_boolean type_boolean)
	{
		record("createSubType", aspectKey, type_boolean);
	}

	public void createSubType(AspectKey aspectKey, TypeInteger typeInteger)
	{
		record("createSubType", aspectKey, typeInteger);
	}

	public void setMaxOccurs(int index)
	{
		record("setMaxOccurs", index);
	}

	public void setDefaultValue(Object object)
	{
		record("setDefaultValue", object);
	}

	public void setCheckNullInput(boolean flag)
	{
		record("setCheckNullInput", flag);
	}

	public void addFacetMaxLength(int index)
	{
		record("addFacetMaxLength", index);
	}

	public void addFacetGeneric(String string)
	{
		record("addFacetGeneric", string);
	}

	public void setUIBean(String string)
	{
		record("setUIBean", string);
	}

	public void setMandatoryErrorMessage(com.onwbp.base.text.UserMessage userMessageRef)
	{
		record("setMandatoryErrorMessage", userMessageRef);
	}

	public void setMaxOccursAsUnbounded()
	{
		record("setMaxOccursAsUnbounded");
	}

	public void addFacetEnumOnNomenclaturePath(Path path)
	{
		record("addFacetEnumOnNomenclaturePath", path);
	}

	public void setDefaultValueFromString(String string)
	{
		record("setDefaultValueFromString", string);
	}

	public void addFacetOnNomenclature(Object[] objects, UserMessage[] userMessages)
	{
		record("addFacetOnNomenclature", objects, userMessages);
	}

	public void setMinOccurs(int index)
	{
		record("setMinOccurs", index);
	}

	public void setDisableMinOccursCheck(boolean aBoolean)
	{
		record("setDisableMinOccursCheck", aBoolean);
	}

	public void addFacet(Facet aFacet)
	{
		record("addFacet", aFacet);
	}

	public void setValueAccessSpecString(String aString)
	{
		record("setValueAccessSpecString", aString);
	}

	public void createComplexSubType(AspectKey anAspectKey)
	{
		record("createComplexSubType", anAspectKey);
	}

	public void setClassToInstantiate(Class<?> aClass)
	{
		record("setClassToInstantiate", aClass);
	}

	public void setWidgetFactory(String aString)
	{
		record("setWidgetFactory", aString);
	}

	public void addFacetEnumOnListPath(Path path)
	{
		record("addFacetEnumOnListPath", path);
	}

	public void createSubType(com.onwbp.base.schema.path.AspectKey aspectKey, com.onwbp.base.schema.definition.TypeDate typeDate)
	{
		record("createSubType", aspectKey, typeDate);
	}

	public void createSubType(com.onwbp.base.schema.path.AspectKey aspectKey, com.onwbp.base.schema.definition.TypeDateTime typeDateTime)
	{
		record("createSubType", aspectKey, typeDateTime);
	}

	public void createSubType(com.onwbp.base.schema.path.AspectKey aspectKey, com.onwbp.base.schema.definition.TypeName typeName)
	{
		record("createSubType", aspectKey, typeName);
	}

	public com.onwbp.base.schema.definition.TypeFacade createComplexSubTypeFacade(com.onwbp.base.schema.path.AspectKey aspectKey)
	{
		record("createComplexSubTypeFacade", aspectKey);
		// A Class owner contributes its binary name and any other owner its string form, so owner
		// class com.x.A with a key printing as k gives com.x.A/k, and a null owner gives null/k.
		String owner = (this.owner instanceof Class ? ((Class<?>) this.owner).getName() : this.owner) + "/" + aspectKey;
		return this.schema.createTypeFacade(owner);
	}

	public void setHiddenInSearch()
	{
		record("setHiddenInSearch");
	}

	public void createSubType(AspectKey aspectKey, TypeText typeText)
	{
		record("createSubType", aspectKey, typeText);
	}

	public void setIsPersistent(boolean persistent)
	{
		record("setIsPersistent", persistent);
	}

	public void addFacetLength(int length)
	{
		record("addFacetLength", length);
	}

	public void createSubType(AspectKey anAspectKey, Type aType)
	{
		record("createSubType", anAspectKey, aType);
	}

	public void setUIBean(com.onwbp.base.misc.JavaBeanSpecification javaBeanSpecification)
	{
		record("setUIBean", javaBeanSpecification);
	}

	public void setWidgetFactory(com.onwbp.base.misc.JavaBeanSpecification javaBeanSpecification)
	{
		record("setWidgetFactory", javaBeanSpecification);
	}

	public void addFacetTotalDigits(int aTotalDigits)
	{
		record("addFacetTotalDigits", aTotalDigits);
	}
}
