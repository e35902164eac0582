// Stand-in for the host's ParserErrorException: only the members this module calls.
package com.valbenia.dsl.parser;

public class ParserErrorException extends RuntimeException
{
}
