// Stand-in for the host's DifferenceHelper: only the members this module calls.
package com.valbenia.service.comparison;

public class DifferenceHelper
{
}
