// Stand-in for the host's CustomViewKey: only the members this module calls.
package com.valbenia.ui;

public class CustomViewKey
{
}
