// Stand-in for the host's PrimaryKey: only the members this module calls.
package com.onwbp.adaptation;

public class PrimaryKey
{
}
