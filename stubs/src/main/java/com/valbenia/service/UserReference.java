// Stand-in for the host's UserReference: only the members this module calls.
package com.valbenia.service;

public class UserReference extends com.valbenia.service.Profile
{
}
