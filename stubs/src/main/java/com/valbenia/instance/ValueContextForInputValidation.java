// Stand-in for the host's ValueContextForInputValidation: only the members this module calls.
package com.valbenia.instance;

public class ValueContextForInputValidation
{
}
