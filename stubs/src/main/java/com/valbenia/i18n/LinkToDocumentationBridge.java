// Stand-in for the host's LinkToDocumentationBridge: only the members this module calls.
package com.valbenia.i18n;

public class LinkToDocumentationBridge
{
}
