// Stand-in for the host's LinksToDocumentation: only the members this module calls.
package com.valbenia.i18n;

public class LinksToDocumentation
{
}
