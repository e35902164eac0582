// Stand-in for the host's ViewPresentationMode: only the members this module calls.
package com.valbenia.service.preferences;

public class ViewPresentationMode
{
}
