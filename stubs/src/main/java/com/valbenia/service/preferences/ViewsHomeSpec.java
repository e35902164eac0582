// Stand-in for the host's ViewsHomeSpec: only the members this module calls.
package com.valbenia.service.preferences;

public class ViewsHomeSpec
{
}
