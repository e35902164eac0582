// Stand-in for the host's DisplayPolicyHelper: only the members this module calls.
package com.onwbp.base.text;

public class DisplayPolicyHelper
{
}
