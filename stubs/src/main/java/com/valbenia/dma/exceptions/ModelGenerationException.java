// Stand-in for the host's ModelGenerationException: only the members this module calls.
package com.valbenia.dma.exceptions;

public class ModelGenerationException extends RuntimeException
{
	public ModelGenerationException(String string, ModelGenerationException modelGenerationException)
	{
	}

	public ModelGenerationException(String string, Exception exception)
	{
	}
}
