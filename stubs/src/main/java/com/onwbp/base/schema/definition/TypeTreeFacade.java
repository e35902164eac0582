// Stand-in for the host's TypeTreeFacade: only the members this module calls.
package com.onwbp.base.schema.definition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;

/**
 * This stub only records each call as its method name and argument list, in call order, readable
 * through getCalls; no node or type is created. record keeps an array as a single argument, so
 * addFacetOnNomenclature turns its two arrays into lists first.
 */
public class TypeTreeFacade
{
	private final Schema schema;
	private final List<Map.Entry<String, List<Object>>> calls = new ArrayList<>();

	public TypeTreeFacade(Schema schema)
	{
		this.schema = schema;
	}

	private void record(String method, Object... arguments)
	{
		this.calls.add(new java.util.AbstractMap.SimpleImmutableEntry<>(method, Arrays.asList(arguments)));
	}

	public Schema getSchema()
	{
		return this.schema;
	}

	public void addFacet(FacetExcludeValue facet)
	{
		record("addFacet", facet);
	}

	public void addFacetGeneric(String className)
	{
		record("addFacetGeneric", className);
	}

	public void addFacetGenericOnEnumeration(String className)
	{
		record("addFacetGenericOnEnumeration", className);
	}

	public void addFacetLength(int length)
	{
		record("addFacetLength", length);
	}

	public void addFacetMaxExclusive(String value)
	{
		record("addFacetMaxExclusive", value);
	}

	public void addFacetMinExclusive(String value)
	{
		record("addFacetMinExclusive", value);
	}

	public void addFacetMinInclusive(String value)
	{
		record("addFacetMinInclusive", value);
	}

	public void addFacetOnNomenclature(Object[] values, UserMessage[] labels)
	{
		// A null values or labels array throws NullPointerException from Arrays.asList.
		record("addFacetOnNomenclature", java.util.Arrays.asList(values), java.util.Arrays.asList(labels));
	}

	public void addTrigger(String className)
	{
		record("addTrigger", className);
	}

	public void createComplexNode(Path path)
	{
		record("createComplexNode", path);
	}

	public void createNode(Type type, Path path)
	{
		record("createNode", type, path);
	}

	public void createSubType(Path path, Class<?> javaClass)
	{
		record("createSubType", path, javaClass);
	}

	public void setCategoryToHidden()
	{
		record("setCategoryToHidden");
	}

	public void setCheckNullInput(boolean check)
	{
		record("setCheckNullInput", check);
	}

	public void setClassToInstantiate(Class<?> javaClass)
	{
		record("setClassToInstantiate", javaClass);
	}

	public void setDefaultValue(Object value)
	{
		record("setDefaultValue", value);
	}

	public void setDefaultValueFromString(String value)
	{
		record("setDefaultValueFromString", value);
	}

	public void setDescription(UserMessage description)
	{
		record("setDescription", description);
	}

	public void setDistinguishEmptyStringAndNull(boolean distinguish)
	{
		record("setDistinguishEmptyStringAndNull", distinguish);
	}

	public void setHiddenInViews()
	{
		record("setHiddenInViews");
	}

	public void setIsOptionalValue(boolean optional)
	{
		record("setIsOptionalValue", optional);
	}

	public void setLabel(UserMessage label)
	{
		record("setLabel", label);
	}

	public void setMaxOccurs(int maxOccurs)
	{
		record("setMaxOccurs", maxOccurs);
	}

	public void setMaxOccursAsUnbounded()
	{
		record("setMaxOccursAsUnbounded");
	}

	public void setMinOccurs(int minOccurs)
	{
		record("setMinOccurs", minOccurs);
	}

	public void setNodeAsUnique(Path path)
	{
		record("setNodeAsUnique", path);
	}

	public void setSchemaExtensionsClassName(String className)
	{
		record("setSchemaExtensionsClassName", className);
	}

	public void setSharedLink(String name, Path path)
	{
		record("setSharedLink", name, path);
	}

	public void setUIBean(String className)
	{
		record("setUIBean", className);
	}

	public void setUIBean(JavaBeanSpecification specification)
	{
		record("setUIBean", specification);
	}

	public void setValueAccessSpecString(String spec)
	{
		record("setValueAccessSpecString", spec);
	}

	public void setWidgetFactory(String className)
	{
		record("setWidgetFactory", className);
	}

	public List<Map.Entry<String, List<Object>>> getCalls()
	{
		return this.calls;
	}
}
