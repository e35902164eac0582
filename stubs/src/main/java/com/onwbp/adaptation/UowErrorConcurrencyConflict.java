// Stand-in for the host's UowErrorConcurrencyConflict: only the members this module calls.
package com.onwbp.adaptation;

public class UowErrorConcurrencyConflict extends RuntimeException
{
}
