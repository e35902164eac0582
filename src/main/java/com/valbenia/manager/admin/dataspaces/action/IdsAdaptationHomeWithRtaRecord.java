/*
 * Immutable pair of a selected data space record and the data space looked up from its home key;
 * the data space may be null.
 */
package com.valbenia.manager.admin.dataspaces.action;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.cce.cache.dataspace.DspDataspace;

final class IdsAdaptationHomeWithRtaRecord {
    private final Adaptation record;
    private final DspDataspace home;

    IdsAdaptationHomeWithRtaRecord(Adaptation aRecord, DspDataspace aHome) {
        super();
        this.record = aRecord;
        this.home = aHome;
    }

    public Adaptation getRecord() {
        return record;
    }

    public DspDataspace getHome() {
        return home;
    }

}
