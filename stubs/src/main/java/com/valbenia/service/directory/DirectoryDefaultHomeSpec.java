// Stand-in for the host's DirectoryDefaultHomeSpec: only the members this module calls.
package com.valbenia.service.directory;

public class DirectoryDefaultHomeSpec
{
}
