// Stand-in for the host's ValueToHTMLEscaping: only the members this module calls.
package com.onwbp.base.misc;

public class ValueToHTMLEscaping
{
}
