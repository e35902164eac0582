// Stand-in for the host's TServiceSpec_ManageVersions: only the members this module calls.
package com.valbenia.dma.services.manageVersions;

public class TServiceSpec_ManageVersions
{
}
