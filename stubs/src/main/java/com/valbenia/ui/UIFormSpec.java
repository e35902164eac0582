// Stand-in for the host's UIFormSpec: only the members this module calls.
package com.valbenia.ui;

public class UIFormSpec
{
}
