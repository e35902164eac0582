// Stand-in for the host's PublishedProcessKey: only the members this module calls.
package com.valbenia.workflow;

public class PublishedProcessKey
{
}
