// Stand-in for the host's DirectoryHandler: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryHandler
{
}
