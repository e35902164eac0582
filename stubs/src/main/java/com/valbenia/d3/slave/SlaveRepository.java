// Stand-in for the host's SlaveRepository: only the members this module calls.
package com.valbenia.d3.slave;

public class SlaveRepository
{
}
