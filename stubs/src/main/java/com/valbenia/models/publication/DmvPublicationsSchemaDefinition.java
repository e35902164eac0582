// Stand-in for the host's DmvPublicationsSchemaDefinition: only the members this module calls.
package com.valbenia.models.publication;

public class DmvPublicationsSchemaDefinition
{
	public static final String VERSION_PATTERN = null;

	public static final String PUBLICATION_PATTERN = null;
}
