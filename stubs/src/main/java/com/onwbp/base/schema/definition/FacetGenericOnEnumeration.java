// Stand-in for the host's FacetGenericOnEnumeration: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.misc.JavaBeanSpecification;

public class FacetGenericOnEnumeration extends com.onwbp.base.schema.definition.FacetGeneric
{
	public FacetGenericOnEnumeration(JavaBeanSpecification aJavaBeanSpecification)
	{
		super(aJavaBeanSpecification);
	}

	public FacetGenericOnEnumeration(com.valbenia.schema.ConstraintEnumeration<?> aConstraintEnumeration)
	{
		super(null);
	}
}
