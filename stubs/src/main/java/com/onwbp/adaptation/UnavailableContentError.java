// Stand-in for the host's UnavailableContentError: only the members this module calls.
package com.onwbp.adaptation;

public class UnavailableContentError extends RuntimeException
{
}
