// Stand-in for the host's ResourceConditionContext: only the members this module calls.
package com.valbenia.module;

public class ResourceConditionContext extends com.valbenia.module.ResourceConditionContextImpl
{
}
