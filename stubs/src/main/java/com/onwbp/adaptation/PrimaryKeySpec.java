// Stand-in for the host's PrimaryKeySpec: only the members this module calls.
package com.onwbp.adaptation;

public class PrimaryKeySpec
{
}
