// Stand-in for the host's JSONException: only the members this module calls.
package com.onwbp.org.json;

public class JSONException
{
}
