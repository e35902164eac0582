// Stand-in for the host's WritingContextWrapper: only the members this module calls.
package com.valbenia.ui.form.internal;

public class WritingContextWrapper
{
}
