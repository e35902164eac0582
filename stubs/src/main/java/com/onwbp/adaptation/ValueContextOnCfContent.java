// Stand-in for the host's ValueContextOnCfContent: only the members this module calls.
package com.onwbp.adaptation;

public class ValueContextOnCfContent
{
}
