// Stand-in for the host's DirectoryDefaultBridge: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryDefaultBridge
{
}
