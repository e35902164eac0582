// Stand-in for the host's DmvHomeSpec: only the members this module calls.
package com.valbenia.models.publication;

public class DmvHomeSpec
{
	public static final com.valbenia.models.publication.DmvHomeSpec BRANCH = new com.valbenia.models.publication.DmvHomeSpec();
}
