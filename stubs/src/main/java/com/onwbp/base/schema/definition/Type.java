// Stand-in for the host's Type: only the members this module calls.
package com.onwbp.base.schema.definition;

/**
 * Every query here returns false or null, and so do both category constants. Only toString does
 * work: with no TypeName it gives the simple class name, such as TypeString for that subclass, and
 * otherwise Type(name).
 */
public class Type implements com.onwbp.base.schema.definition.TypeGenericDate
{
	public static final String HIDDEN_CATEGORY = null;

	private final TypeName name;

	public Type()
	{
		this.name = null;
	}

	Type(TypeName name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return this.name == null ? getClass().getSimpleName() : "Type(" + this.name + ")";
	}

	public boolean isReference()
	{
		return false;
	}

	public Object getTypeName()
	{
		return null;
	}

	public boolean isSimpleType_BigDecimal()
	{
		return false;
	}

	public boolean isSimpleType_Integer()
	{
		return false;
	}

	public boolean isCompatibleType(Type type)
	{
		return false;
	}
	public boolean isSimpleType_Html()
	{
		return false;
	}
	public boolean isSimpleType_DataspaceKey()
	{
		return false;
	}
	public boolean isSimpleType_DatasetName()
	{
		return false;
	}
	public boolean isSimpleType_String()
	{
		return false;
	}
	public static final String STYLESHEET_CATEGORY = null;
	public com.onwbp.base.misc.JavaBeanSpecification getUIBeanSpec()
	{
		return null;
	}
	public boolean isSimpleType()
	{
		return false;
	}
	public boolean hasSubSubTypeComplexListType()
	{
		return false;
	}
	public boolean isComplexType()
	{
		return false;
	}
	public boolean isListType()
	{
		return false;
	}

	public com.onwbp.base.schema.definition.Schema getSchemaAsCompiled()
	{
		return null;
	}

	public boolean isSimpleType_Boolean()
	{
		return false;
	}

	public boolean isSimpleType_Color()
	{
		return false;
	}

	public boolean isSimpleType_ResourceExternal()
	{
		return false;
	}

	public com.valbenia.schema.SchemaTypeName getXsTypeName()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getDescription()
	{
		return null;
	}

	public boolean isEncrypted()
	{
		return false;
	}

	public boolean hasEnumeration()
	{
		return false;
	}

	public Boolean isHistoryDisabled()
	{
		return null;
	}
}
