// Stand-in for the host's ExtraInstance: only the members this module calls.
package com.valbenia.service.comparison;

public class ExtraInstance
{
}
