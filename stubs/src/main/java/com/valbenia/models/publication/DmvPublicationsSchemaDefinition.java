// Stand-in for the host's DmvPublicationsSchemaDefinition: only the members this module calls.
package com.valbenia.models.publication;

public class DmvPublicationsSchemaDefinition
{
}
