// Stand-in for the host's BasicAccessException: only the members this module calls.
package com.onwbp.base.schema.path;

public class BasicAccessException extends RuntimeException
{
}
