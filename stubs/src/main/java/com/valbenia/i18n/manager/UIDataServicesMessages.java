// Stand-in for the host's UIDataServicesMessages: only the members this module calls.
package com.valbenia.i18n.manager;

public class UIDataServicesMessages
{
}
