// Stand-in for the host's MalformedXPathPredicateException: only the members this module calls.
package com.valbenia.view.xpath;

public class MalformedXPathPredicateException extends RuntimeException
{
}
