// Stand-in for the host's LinkToDocumentation: only the members this module calls.
package com.valbenia.i18n;

public class LinkToDocumentation
{
}
