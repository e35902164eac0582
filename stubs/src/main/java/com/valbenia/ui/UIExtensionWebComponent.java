// Stand-in for the host's UIExtensionWebComponent: only the members this module calls.
package com.valbenia.ui;

public class UIExtensionWebComponent
{
}
