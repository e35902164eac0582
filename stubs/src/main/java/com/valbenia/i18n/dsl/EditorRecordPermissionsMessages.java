// Stand-in for the host's EditorRecordPermissionsMessages: only the members this module calls.
package com.valbenia.i18n.dsl;

public class EditorRecordPermissionsMessages
{
}
