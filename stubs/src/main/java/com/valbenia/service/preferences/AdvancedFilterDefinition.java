// Stand-in for the host's AdvancedFilterDefinition: only the members this module calls.
package com.valbenia.service.preferences;

public class AdvancedFilterDefinition
{
}
