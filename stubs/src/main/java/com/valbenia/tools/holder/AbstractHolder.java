// Stand-in for the host's AbstractHolder: only the members this module calls.
package com.valbenia.tools.holder;

import java.util.Collection;
import java.util.Collections;
import java.util.function.Function;

public abstract class AbstractHolder<T>
{
	protected abstract Collection<T> newConcreteHolder();

	protected <K> SingleValuedIndexedHolder<K, T> singleValuedIndexedHolder(Function<T, K> aKeyExtractor)
	{
		return new SingleValuedIndexedHolder<>();
	}

	protected <K> MultiValuedIndexedHolder<K, T> multiValuedIndexedHolder(Function<T, K> aKeyExtractor)
	{
		return new MultiValuedIndexedHolder<>();
	}

	public void add(T anElement)
	{
	}

	public void clear()
	{
	}

	public Collection<T> getAll()
	{
		return Collections.emptyList();
	}
}
