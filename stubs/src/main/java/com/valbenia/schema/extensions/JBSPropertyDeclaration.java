// Stand-in for the host's JBSPropertyDeclaration: only the members this module calls.
package com.valbenia.schema.extensions;

public class JBSPropertyDeclaration
{
}
