// Stand-in for the host's DmpModel: only the members this module calls.
package com.valbenia.dma.persistence;

public class DmpModel
{
}
