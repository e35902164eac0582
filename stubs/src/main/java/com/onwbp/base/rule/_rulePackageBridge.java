// Stand-in for the host's _rulePackageBridge: only the members this module calls.
package com.onwbp.base.rule;

public class _rulePackageBridge
{
}
