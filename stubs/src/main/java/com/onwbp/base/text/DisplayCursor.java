// Stand-in for the host's DisplayCursor: only the members this module calls.
package com.onwbp.base.text;

public class DisplayCursor<T>
{
}
