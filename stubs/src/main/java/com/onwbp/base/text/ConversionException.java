// Stand-in for the host's ConversionException: only the members this module calls.
package com.onwbp.base.text;

public class ConversionException extends RuntimeException
{
}
