// Stand-in for the host's ValueContextForValidationOnTable: only the members this module calls.
package com.valbenia.instance;

public class ValueContextForValidationOnTable
{
}
