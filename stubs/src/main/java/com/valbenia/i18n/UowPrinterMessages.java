// Stand-in for the host's UowPrinterMessages: only the members this module calls.
package com.valbenia.i18n;

public class UowPrinterMessages
{
}
