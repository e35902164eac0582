// Stand-in for the host's UIForm: only the members this module calls.
package com.valbenia.ui.form;

public class UIForm
{
}
