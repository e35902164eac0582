// Stand-in for the host's Topic: only the members this module calls.
package com.valbenia.eventbroker;

public class Topic
{
}
