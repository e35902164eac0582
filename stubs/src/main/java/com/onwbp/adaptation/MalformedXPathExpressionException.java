// Stand-in for the host's MalformedXPathExpressionException: only the members this module calls.
package com.onwbp.adaptation;

public class MalformedXPathExpressionException extends RuntimeException
{
}
