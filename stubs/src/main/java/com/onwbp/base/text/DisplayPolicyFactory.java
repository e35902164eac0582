// Stand-in for the host's DisplayPolicyFactory: only the members this module calls.
package com.onwbp.base.text;

public class DisplayPolicyFactory
{
}
