// Stand-in for the host's DmpSchemaIncluded: only the members this module calls.
package com.valbenia.dma.persistence;

public class DmpSchemaIncluded
{
}
