// Stand-in for the host's MdpUpdateRecordEntity: only the members this module calls.
package com.valbenia.persistence;

public class MdpUpdateRecordEntity
{
}
