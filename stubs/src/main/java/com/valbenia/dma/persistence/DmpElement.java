// Stand-in for the host's DmpElement: only the members this module calls.
package com.valbenia.dma.persistence;

public class DmpElement extends com.valbenia.dma.persistence.DmpEntity
{
}
