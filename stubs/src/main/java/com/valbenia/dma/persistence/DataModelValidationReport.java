// Stand-in for the host's DataModelValidationReport: only the members this module calls.
package com.valbenia.dma.persistence;

public class DataModelValidationReport
{
}
