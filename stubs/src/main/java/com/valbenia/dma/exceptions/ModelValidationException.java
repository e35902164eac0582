// Stand-in for the host's ModelValidationException: only the members this module calls.
package com.valbenia.dma.exceptions;

public class ModelValidationException extends RuntimeException
{
}
