// Stand-in for the host's ExtraInstanceOnRight: only the members this module calls.
package com.valbenia.service.comparison;

public class ExtraInstanceOnRight
{
}
