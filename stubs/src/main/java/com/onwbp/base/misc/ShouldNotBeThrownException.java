// Stand-in for the host's ShouldNotBeThrownException: only the members this module calls.
package com.onwbp.base.misc;

public class ShouldNotBeThrownException
{
}
