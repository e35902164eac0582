// Stand-in for the host's DisplayPolicy: only the members this module calls.
package com.onwbp.base.text;

public class DisplayPolicy
{
}
