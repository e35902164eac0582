// Stand-in for the host's Format: only the members this module calls.
package com.onwbp.org.jdom.output;

public class Format
{
}
