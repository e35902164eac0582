// Stand-in for the host's JavaScriptFormNodesRegistery: only the members this module calls.
package com.valbenia.ui;

public class JavaScriptFormNodesRegistery
{
}
