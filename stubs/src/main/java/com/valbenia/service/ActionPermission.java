// Stand-in for the host's ActionPermission: only the members this module calls.
package com.valbenia.service;

public class ActionPermission
{
}
