// Stand-in for the host's JSONStringer: only the members this module calls.
package com.onwbp.org.json;

public class JSONStringer
{
}
