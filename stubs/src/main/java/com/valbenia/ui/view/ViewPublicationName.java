// Stand-in for the host's ViewPublicationName: only the members this module calls.
package com.valbenia.ui.view;

public class ViewPublicationName
{
}
