// Stand-in for the host's CodeLabel: only the members this module calls.
package com.onwbp.base.text;

public class CodeLabel
{
}
