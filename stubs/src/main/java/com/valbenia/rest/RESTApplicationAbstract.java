// Stand-in for the host's RESTApplicationAbstract: only the members this module calls.
package com.valbenia.rest;

public class RESTApplicationAbstract
{
}
