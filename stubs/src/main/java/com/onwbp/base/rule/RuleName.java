// Stand-in for the host's RuleName: only the members this module calls.
package com.onwbp.base.rule;

public class RuleName
{
}
