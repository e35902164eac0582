// Stand-in for the host's DmpEntity: only the members this module calls.
package com.valbenia.dma.persistence;

public class DmpEntity
{
}
