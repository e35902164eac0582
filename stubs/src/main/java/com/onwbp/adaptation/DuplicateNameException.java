// Stand-in for the host's DuplicateNameException: only the members this module calls.
package com.onwbp.adaptation;

public class DuplicateNameException extends RuntimeException
{
}
