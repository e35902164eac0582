// Stand-in for the host's HSpecifics: only the members this module calls.
package com.valbenia.cce.view.hierarchy.configuration;

public class HSpecifics
{
}
