// Stand-in for the host's UIFormRow: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormRow implements com.valbenia.schema.Path
{
}
