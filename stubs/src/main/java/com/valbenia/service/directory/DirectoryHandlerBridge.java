// Stand-in for the host's DirectoryHandlerBridge: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryHandlerBridge
{
}
