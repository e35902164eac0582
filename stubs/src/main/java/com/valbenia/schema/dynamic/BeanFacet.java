// Stand-in for the host's BeanFacet: only the members this module calls.
package com.valbenia.schema.dynamic;

import com.onwbp.base.text.Severity;

public class BeanFacet
{
	public void setMessage(Severity aSeverity, String aString)
	{
	}
}
