// Stand-in for the host's LabelRendererException: only the members this module calls.
package com.onwbp.adaptation;

public class LabelRendererException extends RuntimeException
{
}
