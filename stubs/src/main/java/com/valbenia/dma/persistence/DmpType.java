// Stand-in for the host's DmpType: only the members this module calls.
package com.valbenia.dma.persistence;

public class DmpType extends com.valbenia.dma.persistence.DmpEntity implements com.valbenia.dma.persistence.DataModelType
{
}
