// Stand-in for the host's DsvRegistry: only the members this module calls.
package com.valbenia.dataservices.impl;

public class DsvRegistry
{
	public static final String INSERT = null;

	public static final String SELECT = null;

	public static final String UPDATE = null;

	public static final String DELETE = null;

	public static final String COUNT = null;

	public static final String GET_CHANGES = null;

	public static final String GET_CREDENTIALS = null;
}
