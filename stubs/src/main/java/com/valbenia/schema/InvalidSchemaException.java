// Stand-in for the host's InvalidSchemaException: only the members this module calls.
package com.valbenia.schema;

public class InvalidSchemaException extends RuntimeException
{
}
