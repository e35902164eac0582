// Stand-in for the host's ModelingMessages: only the members this module calls.
package com.valbenia.i18n.manager;

public class ModelingMessages
{
}
