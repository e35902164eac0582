package com.valbenia.manager.core.widgets.bean;

/**
 * One node offered as ordering field of a hierarchy level: its formatted path (the option value),
 * its label, and its depth in the table, used to indent the option.
 */
public final class OrderFieldCandidate
{
	/**
	 * The formatted node path, sent as the option value.
	 */
	private final String value;
	private final String label;
	/**
	 * Indentation level of the option. Values are stored as given and never checked.
	 */
	private final int depth;

	public OrderFieldCandidate(String value, String label, int depth)
	{
		this.value = value;
		this.label = label;
		this.depth = depth;
	}

	public String getValue()
	{
		return this.value;
	}

	public String getLabel()
	{
		return this.label;
	}

	public int getDepth()
	{
		return this.depth;
	}
}
