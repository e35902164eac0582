// Stand-in for the host's CustomViewGroup: only the members this module calls.
package com.valbenia.manager.core.uicomponent.views;

public class CustomViewGroup
{
}
