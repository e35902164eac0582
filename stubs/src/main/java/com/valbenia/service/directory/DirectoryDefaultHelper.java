// Stand-in for the host's DirectoryDefaultHelper: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryDefaultHelper
{
}
