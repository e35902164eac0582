// Stand-in for the host's ServiceContext: only the members this module calls.
package com.valbenia.service;

public class ServiceContext
{
}
