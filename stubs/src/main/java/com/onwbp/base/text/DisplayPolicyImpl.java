// Stand-in for the host's DisplayPolicyImpl: only the members this module calls.
package com.onwbp.base.text;

public class DisplayPolicyImpl extends com.onwbp.base.text.DisplayPolicy
{
}
