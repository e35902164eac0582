// Stand-in for the host's Severity: only the members this module calls.
package com.onwbp.base.text;

public class Severity
{
}
