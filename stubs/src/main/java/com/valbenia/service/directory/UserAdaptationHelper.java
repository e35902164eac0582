// Stand-in for the host's UserAdaptationHelper: only the members this module calls.
package com.valbenia.service.directory;

public class UserAdaptationHelper
{
}
