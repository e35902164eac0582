// Stand-in for the host's ExpressionType: only the members this module calls.
package com.valbenia.ui.layout.validation;

public class ExpressionType
{
}
