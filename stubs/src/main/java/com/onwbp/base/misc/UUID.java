// Stand-in for the host's UUID: only the members this module calls.
package com.onwbp.base.misc;

public class UUID
{
}
