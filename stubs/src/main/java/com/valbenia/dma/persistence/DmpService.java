// Stand-in for the host's DmpService: only the members this module calls.
package com.valbenia.dma.persistence;

public class DmpService
{
}
