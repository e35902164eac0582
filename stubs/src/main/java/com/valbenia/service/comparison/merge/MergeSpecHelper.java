// Stand-in for the host's MergeSpecHelper: only the members this module calls.
package com.valbenia.service.comparison.merge;

public class MergeSpecHelper
{
}
