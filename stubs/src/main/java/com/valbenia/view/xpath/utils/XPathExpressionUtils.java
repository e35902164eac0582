// Stand-in for the host's XPathExpressionUtils: only the members this module calls.
package com.valbenia.view.xpath.utils;

public class XPathExpressionUtils
{
}
