// Stand-in for the host's TagParser: only the members this module calls.
package com.onwbp.core.ui;

public class TagParser
{
}
