// Stand-in for the host's InvalidPrimaryKeyException: only the members this module calls.
package com.onwbp.adaptation;

public class InvalidPrimaryKeyException extends RuntimeException
{
}
