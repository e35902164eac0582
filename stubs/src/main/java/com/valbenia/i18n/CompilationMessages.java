// Stand-in for the host's CompilationMessages: only the members this module calls.
package com.valbenia.i18n;

public class CompilationMessages
{
}
