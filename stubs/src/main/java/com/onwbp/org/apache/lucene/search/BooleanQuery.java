// Stand-in for the host's BooleanQuery: only the members this module calls.
package com.onwbp.org.apache.lucene.search;

public class BooleanQuery
{
}
