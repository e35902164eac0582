// Stand-in for the host's ObjectKey: only the members this module calls.
package com.valbenia.userservice;

public class ObjectKey
{
}
