// Stand-in for the host's ModelPublicationException: only the members this module calls.
package com.valbenia.dma.exceptions;

public class ModelPublicationException extends RuntimeException
{
}
