// Stand-in for the host's DmvPublication: only the members this module calls.
package com.valbenia.models.publication;

public class DmvPublication
{
}
