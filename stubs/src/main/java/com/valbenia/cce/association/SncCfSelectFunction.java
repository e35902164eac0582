// Stand-in for the host's SncCfSelectFunction: only the members this module calls.
package com.valbenia.cce.association;

public class SncCfSelectFunction
{
}
