// Stand-in for the host's BlocklyWriter: only the members this module calls.
package com.valbenia.ui.layout.blockly;

public class BlocklyWriter
{
}
