// Stand-in for the host's TypedObject: only the members this module calls.
package com.valbenia.ui.dynamictyping;

public interface TypedObject
{
	public static final com.valbenia.schema.Path ROOT_PATH = com.valbenia.schema.Path.ROOT;

	default void buildDataModel(DataModelBuilder aBuilder)
	{
	}

	default com.onwbp.base.schema.path.ParameterName getParameterName(com.valbenia.schema.Path aPath)
	{
		return null;
	}

	default com.onwbp.base.repository.ModuleName getModuleName()
	{
		return null;
	}

	default String getTypedObjectBeanKey()
	{
		return null;
	}

	default com.onwbp.adaptation.CfContent getContainerInstance()
	{
		return null;
	}

	default com.onwbp.core.ui.component.UIComponentChangingValue getComponent(com.onwbp.core.ui.UIBuilder aBuilder, com.valbenia.schema.Path aPath)
	{
		return null;
	}
}
