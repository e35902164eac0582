// Stand-in for the host's DdeUserHelper: only the members this module calls.
package com.valbenia.service.directory;

public class DdeUserHelper
{
}
