// Stand-in for the host's MultiValuedIndexedHolder: only the members this module calls.
package com.valbenia.tools.holder;

import java.util.Collection;
import java.util.Collections;

public class MultiValuedIndexedHolder<K, T>
{
	public Collection<T> getAll(K aKey)
	{
		return Collections.emptyList();
	}

	public Collection<T> remove(K aKey)
	{
		return Collections.emptyList();
	}

	public void removeAll(Iterable<?> aKeys)
	{
	}
}
