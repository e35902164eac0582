// Stand-in for the host's MmdTable: only the members this module calls.
package com.valbenia.mmd;

public class MmdTable
{
}
