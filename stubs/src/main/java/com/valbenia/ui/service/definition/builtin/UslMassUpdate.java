// Stand-in for the host's UslMassUpdate: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

public class UslMassUpdate
{
}
