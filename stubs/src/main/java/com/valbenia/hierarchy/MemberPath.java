// Stand-in for the host's MemberPath: only the members this module calls.
package com.valbenia.hierarchy;

public class MemberPath
{
}
