// Stand-in for the host's OResourceTypes: only the members this module calls.
package com.onwbp.base.repository;

public class OResourceTypes
{
	public static class Html
	{
	}
	public static class Icon
	{
	}
	public static class Image
	{
	}
	public static class InternalTemplate
	{
	}
	public static class StyleSheet
	{
	}
}
