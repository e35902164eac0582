// Stand-in for the host's Element: only the members this module calls.
package com.onwbp.org.jdom;

public class Element
{
}
