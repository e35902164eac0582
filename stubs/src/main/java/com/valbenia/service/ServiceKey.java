// Stand-in for the host's ServiceKey: only the members this module calls.
package com.valbenia.service;

public class ServiceKey
{
}
