// Stand-in for the host's StreamUtils: only the members this module calls.
package com.valbenia.tools;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import java.util.stream.Stream;

public class StreamUtils
{
	public static Stream<Adaptation> of(RequestResult aRequestResult)
	{
		return Stream.empty();
	}

	public static <T> Stream<T> of(java.util.Iterator<T> anIterator)
	{
		return null;
	}
}
