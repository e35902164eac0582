// Stand-in for the host's For: only the members this module calls.
package com.onwbp.boot;

public class For
{
}
