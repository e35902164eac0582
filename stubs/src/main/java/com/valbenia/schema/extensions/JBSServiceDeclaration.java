// Stand-in for the host's JBSServiceDeclaration: only the members this module calls.
package com.valbenia.schema.extensions;

public class JBSServiceDeclaration
{
	public com.valbenia.schema.extensions.JBSDeclaration getDeclaration()
	{
		return null;
	}
}
