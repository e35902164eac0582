// Stand-in for the host's FacetGeneric: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.base.misc.JavaBeanSpecification;

public class FacetGeneric extends com.onwbp.base.schema.definition.Facet
{
	public FacetGeneric(JavaBeanSpecification aJavaBeanSpecification)
	{
	}
}
