// Stand-in for the host's Member: only the members this module calls.
package com.valbenia.hierarchy;

public class Member
{
}
