// Stand-in for the host's TableBean: only the members this module calls.
package com.valbenia.dma.beans;

public class TableBean
{
}
