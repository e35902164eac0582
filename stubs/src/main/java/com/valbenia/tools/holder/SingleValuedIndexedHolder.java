// Stand-in for the host's SingleValuedIndexedHolder: only the members this module calls.
package com.valbenia.tools.holder;

import java.util.Optional;

public class SingleValuedIndexedHolder<K, T>
{
	public Optional<T> get(K aKey)
	{
		return Optional.empty();
	}

	public Optional<T> remove(K aKey)
	{
		return Optional.empty();
	}

	public void removeAll(Iterable<? extends K> aKeys)
	{
	}
}
