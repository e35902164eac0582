// Stand-in for the host's MasterRepository: only the members this module calls.
package com.valbenia.d3.master;

public class MasterRepository
{
}
