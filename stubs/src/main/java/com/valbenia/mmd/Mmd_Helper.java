// Stand-in for the host's Mmd_Helper: only the members this module calls.
package com.valbenia.mmd;

public class Mmd_Helper
{
}
