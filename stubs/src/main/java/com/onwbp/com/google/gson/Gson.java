// Stand-in for the host's Gson: only the members this module calls.
package com.onwbp.com.google.gson;

public class Gson
{
}
