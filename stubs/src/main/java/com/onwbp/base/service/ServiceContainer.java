// Stand-in for the host's ServiceContainer: only the members this module calls.
package com.onwbp.base.service;

public class ServiceContainer
{
	public java.lang.Iterable<java.lang.String> getJavaMethodsIterable()
	{
		return null;
	}
}
