// Stand-in for the host's DmvVersion: only the members this module calls.
package com.valbenia.models.publication;

public class DmvVersion
{
}
