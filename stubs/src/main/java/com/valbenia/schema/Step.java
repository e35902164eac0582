// Stand-in for the host's Step: only the members this module calls.
package com.valbenia.schema;

public class Step
{
}
