// Stand-in for the host's UIFormWriterExtended: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormWriterExtended extends com.valbenia.ui.form.UIFormWriter
{
}
