// Stand-in for the host's Document: only the members this module calls.
package com.onwbp.org.jdom;

public class Document
{
}
