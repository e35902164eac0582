// Stand-in for the host's DsvTableHelper: only the members this module calls.
package com.valbenia.dataservices.util;

public class DsvTableHelper
{
}
