// Stand-in for the host's Lazy: only the members this module calls.
package com.valbenia.tools;

import java.util.function.Supplier;

public class Lazy<T>
{
	private final Supplier<? extends T> supplier;

	private Lazy(Supplier<? extends T> aSupplier)
	{
		this.supplier = aSupplier;
	}

	public static <T> Lazy<T> of(Supplier<? extends T> aSupplier)
	{
		return new Lazy<>(aSupplier);
	}
}
