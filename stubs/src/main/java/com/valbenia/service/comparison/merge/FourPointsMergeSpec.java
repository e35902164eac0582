// Stand-in for the host's FourPointsMergeSpec: only the members this module calls.
package com.valbenia.service.comparison.merge;

public class FourPointsMergeSpec
{
}
