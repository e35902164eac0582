// Stand-in for the host's DMAConstants: only the members this module calls.
package com.valbenia.dma;

public class DMAConstants
{
	public static final String ROOT_NAME_NODE = null;
}
