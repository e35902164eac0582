// Stand-in for the host's Profile: only the members this module calls.
package com.valbenia.service;

public class Profile
{
}
