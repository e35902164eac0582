// Stand-in for the host's DataModelImportSpec: only the members this module calls.
package com.valbenia.dma.persistence;

public class DataModelImportSpec
{
}
