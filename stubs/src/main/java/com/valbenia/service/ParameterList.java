// Stand-in for the host's ParameterList: only the members this module calls.
package com.valbenia.service;

public class ParameterList
{
}
