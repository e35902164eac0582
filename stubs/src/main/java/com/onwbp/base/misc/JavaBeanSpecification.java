// Stand-in for the host's JavaBeanSpecification: only the members this module calls.
package com.onwbp.base.misc;

import com.onwbp.base.repository.ModuleName;

public class JavaBeanSpecification
{
	public JavaBeanSpecification(String aString, ModuleName aModuleName)
	{
	}

	public void addProperty(String aName, Object aValue)
	{
	}
	public String getParameterStringValueOrNull(String a)
	{
		return null;
	}
}
