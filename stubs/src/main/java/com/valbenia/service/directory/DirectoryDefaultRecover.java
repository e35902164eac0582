// Stand-in for the host's DirectoryDefaultRecover: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryDefaultRecover
{
}
