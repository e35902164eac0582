// Stand-in for the host's DsvWSDLRepositoryMode: only the members this module calls.
package com.valbenia.dataservices.repository;

public class DsvWSDLRepositoryMode
{
	public static final Object DATASPACE = null;

	public static final Object ADMINISTRATION = null;

	public static final com.valbenia.ui.UIButtonIcon WORKFLOW = null;
}
