// Stand-in for the host's DmpFactory: only the members this module calls.
package com.valbenia.dma.persistence;

public class DmpFactory
{
}
