// Stand-in for the host's GroupTypeCreationSpec: only the members this module calls.
package com.valbenia.dma.services.createElement;

public class GroupTypeCreationSpec
{
}
