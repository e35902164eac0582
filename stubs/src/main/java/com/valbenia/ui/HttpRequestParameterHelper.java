// Stand-in for the host's HttpRequestParameterHelper: only the members this module calls.
package com.valbenia.ui;

public class HttpRequestParameterHelper
{
}
