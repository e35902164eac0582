// Stand-in for the host's ResourceCondition: only the members this module calls.
package com.valbenia.module;

public class ResourceCondition
{
}
