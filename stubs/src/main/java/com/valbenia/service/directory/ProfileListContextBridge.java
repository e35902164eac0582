// Stand-in for the host's ProfileListContextBridge: only the members this module calls.
package com.valbenia.service.directory;

public class ProfileListContextBridge
{
}
