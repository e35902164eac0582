// Stand-in for the host's SingleObjectIterator: only the members this module calls.
package com.onwbp.org.jaxen.util;

public class SingleObjectIterator
{
}
