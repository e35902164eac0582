// Stand-in for the host's UserServicePaneWriter: only the members this module calls.
package com.valbenia.userservice;

public interface UserServicePaneWriter extends com.valbenia.ui.form.UIFormWriter
{
}
