// Stand-in for the host's JsonArray: only the members this module calls.
package com.onwbp.com.google.gson;

public class JsonArray
{
}
