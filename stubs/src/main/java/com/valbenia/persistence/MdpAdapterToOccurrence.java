// Stand-in for the host's MdpAdapterToOccurrence: only the members this module calls.
package com.valbenia.persistence;

public class MdpAdapterToOccurrence
{
}
