// Stand-in for the host's UslViewHistory: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

public class UslViewHistory
{
}
