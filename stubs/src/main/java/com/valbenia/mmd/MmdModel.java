// Stand-in for the host's MmdModel: only the members this module calls.
package com.valbenia.mmd;

public class MmdModel
{
}
