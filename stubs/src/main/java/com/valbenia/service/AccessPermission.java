// Stand-in for the host's AccessPermission: only the members this module calls.
package com.valbenia.service;

public class AccessPermission
{
}
