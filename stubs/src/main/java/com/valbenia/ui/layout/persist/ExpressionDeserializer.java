// Stand-in for the host's ExpressionDeserializer: only the members this module calls.
package com.valbenia.ui.layout.persist;

public class ExpressionDeserializer
{
}
