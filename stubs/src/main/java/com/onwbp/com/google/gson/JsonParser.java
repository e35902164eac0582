// Stand-in for the host's JsonParser: only the members this module calls.
package com.onwbp.com.google.gson;

public class JsonParser
{
}
