// Stand-in for the host's UIFormContextAbstract: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormContextAbstract
{
}
