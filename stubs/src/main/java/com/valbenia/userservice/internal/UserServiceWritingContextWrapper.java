// Stand-in for the host's UserServiceWritingContextWrapper: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceWritingContextWrapper extends com.valbenia.ui.form.internal.WritingContextWrapper
{
}
