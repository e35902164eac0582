// Stand-in for the host's XSTypesInJava: only the members this module calls.
package com.onwbp.core.process;

import com.onwbp.base.schema.definition.TypeTreeFacade;

public interface XSTypesInJava
{
	void defineType_Domain(TypeTreeFacade typeFacade);

	void defineType_Perspective(TypeTreeFacade typeFacade);
}
