// Stand-in for the host's XMLOutputter: only the members this module calls.
package com.onwbp.org.jdom.output;

public class XMLOutputter
{
}
