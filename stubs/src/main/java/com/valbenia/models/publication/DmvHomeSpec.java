// Stand-in for the host's DmvHomeSpec: only the members this module calls.
package com.valbenia.models.publication;

public class DmvHomeSpec
{
}
