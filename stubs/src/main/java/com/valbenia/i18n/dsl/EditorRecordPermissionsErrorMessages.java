// Stand-in for the host's EditorRecordPermissionsErrorMessages: only the members this module calls.
package com.valbenia.i18n.dsl;

public class EditorRecordPermissionsErrorMessages
{
}
