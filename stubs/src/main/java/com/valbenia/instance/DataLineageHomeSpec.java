// Stand-in for the host's DataLineageHomeSpec: only the members this module calls.
package com.valbenia.instance;

public class DataLineageHomeSpec
{
}
