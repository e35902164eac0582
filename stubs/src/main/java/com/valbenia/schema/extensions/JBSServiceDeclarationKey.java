// Stand-in for the host's JBSServiceDeclarationKey: only the members this module calls.
package com.valbenia.schema.extensions;

public class JBSServiceDeclarationKey
{
}
