// Stand-in for the host's TServiceSpec_ManagePublications: only the members this module calls.
package com.valbenia.dma.services.managePublications;

public class TServiceSpec_ManagePublications
{
}
