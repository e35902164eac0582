// Stand-in for the host's ExtraInstanceOnLeft: only the members this module calls.
package com.valbenia.service.comparison;

public class ExtraInstanceOnLeft
{
}
