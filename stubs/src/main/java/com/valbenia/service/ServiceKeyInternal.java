// Stand-in for the host's ServiceKeyInternal: only the members this module calls.
package com.valbenia.service;

public class ServiceKeyInternal
{
}
