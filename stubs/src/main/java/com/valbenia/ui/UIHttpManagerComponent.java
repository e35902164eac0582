// Stand-in for the host's UIHttpManagerComponent: only the members this module calls.
package com.valbenia.ui;

public class UIHttpManagerComponent
{
	public static class CloseButtonSpec
	{
	}
	public static class DataSetFeatures
	{
	}
	public static class RecordFeatures
	{
	}
	public static class Scope
	{
	}
}
