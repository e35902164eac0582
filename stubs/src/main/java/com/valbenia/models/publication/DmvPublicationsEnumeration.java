// Stand-in for the host's DmvPublicationsEnumeration: only the members this module calls.
package com.valbenia.models.publication;

public class DmvPublicationsEnumeration
{
}
