// Stand-in for the host's Request: only the members this module calls.
package com.onwbp.adaptation;

public class Request
{
}
