// Stand-in for the host's BeanDefinitionImpl: only the members this module calls.
package com.valbenia.schema.dynamic.internal;

public class BeanDefinitionImpl extends com.valbenia.schema.dynamic.BeanDefinition
{
	public BeanDefinitionImpl(java.lang.Class<?> aClass)
	{
	}

	public BeanDefinitionImpl()
	{
	}
}
