// Stand-in for the host's RequestResult: only the members this module calls.
package com.onwbp.adaptation;

public class RequestResult
{
}
