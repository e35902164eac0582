// Stand-in for the host's ServiceGroupKey: only the members this module calls.
package com.valbenia.service;

public class ServiceGroupKey
{
}
