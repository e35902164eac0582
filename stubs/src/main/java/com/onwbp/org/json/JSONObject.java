// Stand-in for the host's JSONObject: only the members this module calls.
package com.onwbp.org.json;

public class JSONObject
{
}
