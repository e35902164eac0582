// Stand-in for the host's DisplayPolicyOnUIBuilder: only the members this module calls.
package com.onwbp.base.text;

public class DisplayPolicyOnUIBuilder
{
}
