// Stand-in for the host's TooComplexToDeterminizeException: only the members this module calls.
package com.onwbp.org.apache.lucene.util.automaton;

public class TooComplexToDeterminizeException
{
}
