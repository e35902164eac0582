// Stand-in for the host's ParserError: only the members this module calls.
package com.valbenia.dsl.parser;

public class ParserError
{
}
