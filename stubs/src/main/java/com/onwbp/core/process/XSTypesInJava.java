// Stand-in for the host's XSTypesInJava: only the members this module calls.
package com.onwbp.core.process;

public interface XSTypesInJava
{
}
