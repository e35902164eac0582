// Stand-in for the host's UIValidationHelper: only the members this module calls.
package com.valbenia.dma.ui;

public class UIValidationHelper
{
}
