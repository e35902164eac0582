// Stand-in for the host's MdpDeleteRecordEntity: only the members this module calls.
package com.valbenia.persistence;

public class MdpDeleteRecordEntity
{
}
