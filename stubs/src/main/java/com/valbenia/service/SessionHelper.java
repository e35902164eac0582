// Stand-in for the host's SessionHelper: only the members this module calls.
package com.valbenia.service;

public class SessionHelper
{
}
