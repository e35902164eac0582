// Stand-in for the host's FacetGenericOnEnumeration: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.misc.JavaBeanSpecification;

public class FacetGenericOnEnumeration
{
	public FacetGenericOnEnumeration(JavaBeanSpecification aJavaBeanSpecification)
	{
	}
}
