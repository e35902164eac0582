// Stand-in for the host's ParameterDeclaration: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class ParameterDeclaration
{
}
