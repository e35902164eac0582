// Stand-in for the host's DataModelType: only the members this module calls.
package com.valbenia.dma.persistence;

public interface DataModelType
{
}
