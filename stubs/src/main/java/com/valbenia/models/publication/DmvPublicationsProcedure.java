// Stand-in for the host's DmvPublicationsProcedure: only the members this module calls.
package com.valbenia.models.publication;

public class DmvPublicationsProcedure
{
}
