// Stand-in for the host's ArchiveExtractor: only the members this module calls.
package com.onwbp.adaptation;

public class ArchiveExtractor
{
}
