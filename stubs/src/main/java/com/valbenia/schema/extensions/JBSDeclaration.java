// Stand-in for the host's JBSDeclaration: only the members this module calls.
package com.valbenia.schema.extensions;

public class JBSDeclaration
{
	public java.util.List<com.valbenia.schema.extensions.JBSPropertyDeclaration> getListBeanPropertyDeclaration()
	{
		return null;
	}
}
