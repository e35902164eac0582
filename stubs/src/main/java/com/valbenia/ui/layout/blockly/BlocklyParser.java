// Stand-in for the host's BlocklyParser: only the members this module calls.
package com.valbenia.ui.layout.blockly;

public class BlocklyParser
{
}
