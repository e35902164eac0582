// Stand-in for the host's LinksToDocumentationAdvanced: only the members this module calls.
package com.valbenia.i18n;

public class LinksToDocumentationAdvanced
{
}
