// Stand-in for the host's SimpleVariableContext: only the members this module calls.
package com.onwbp.org.jaxen;

public class SimpleVariableContext
{
}
