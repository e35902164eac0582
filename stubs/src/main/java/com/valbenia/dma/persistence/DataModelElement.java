// Stand-in for the host's DataModelElement: only the members this module calls.
package com.valbenia.dma.persistence;

public class DataModelElement
{
}
