// Stand-in for the host's JsonParseException: only the members this module calls.
package com.onwbp.com.google.gson;

public class JsonParseException
{
}
