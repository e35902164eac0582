// Stand-in for the host's ServicePermission: only the members this module calls.
package com.valbenia.service;

public class ServicePermission
{
}
