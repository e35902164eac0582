// Stand-in for the host's DataMappingOperationCheckerException: only the members this module calls.
package com.valbenia.mappingDefinition;

public class DataMappingOperationCheckerException extends RuntimeException
{
	public com.onwbp.base.text.UserMessage getUserMessage()
	{
		return null;
	}
}
