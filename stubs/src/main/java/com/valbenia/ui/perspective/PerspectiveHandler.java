// Stand-in for the host's PerspectiveHandler: only the members this module calls.
package com.valbenia.ui.perspective;

public class PerspectiveHandler
{
}
