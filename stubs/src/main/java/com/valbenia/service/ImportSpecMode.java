// Stand-in for the host's ImportSpecMode: only the members this module calls.
package com.valbenia.service;

/**
 * Name-keyed mode: parse returns the matching constant or else a new instance, and equality
 * compares names only.
 */
public class ImportSpecMode
{
	private final String name;

	private ImportSpecMode(String name)
	{
		this.name = name;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ImportSpecMode && java.util.Objects.equals(this.name, ((ImportSpecMode) o).name);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hashCode(this.name);
	}

	@Override
	public String toString()
	{
		return this.name;
	}

	public static com.valbenia.service.ImportSpecMode parse(String name)
	{
		for (ImportSpecMode mode : new ImportSpecMode[] { UPDATE_OR_INSERT, INSERT, UPDATE, REPLACE })
		{
			if (mode.name.equals(name))
			{
				return mode;
			}
		}
		return new ImportSpecMode(name);
	}

	public String format()
	{
		return this.name;
	}

	public static final com.valbenia.service.ImportSpecMode UPDATE_OR_INSERT = new ImportSpecMode("UPDATE_OR_INSERT");

	public static final com.valbenia.service.ImportSpecMode INSERT = new ImportSpecMode("INSERT");

	public static final com.valbenia.service.ImportSpecMode UPDATE = new ImportSpecMode("UPDATE");

	public static final com.valbenia.service.ImportSpecMode REPLACE = new ImportSpecMode("REPLACE");
}
